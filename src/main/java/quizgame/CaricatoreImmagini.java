/*
 * Reads an image from the classpath into a BufferedImage. Read failures become unchecked, so
 * constructors and painting code need no throws clause.
 */
package quizgame;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class CaricatoreImmagini
{
    //carica un'immagine dal classpath, per esempio "/immagini/teste3.gif"
    public BufferedImage caricaImmagine(String percorso)
    {
        try {
            // The path is resolved against this class, so a leading slash means the classpath
            // root.
            return ImageIO.read(CaricatoreImmagini.class.getResource(percorso));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
