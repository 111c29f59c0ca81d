/*
 * Panel that draws an optional image from /immagini/ on the classpath, stretched to the panel's
 * full size. An empty name leaves it a plain panel.
 */
package quizgame;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class SfondoComponent extends JPanel
{
    private Image sfondo;//immagine disegnata grande quanto il pannello, null se non c'è

    public SfondoComponent()
    {
        this("");
    }

    public SfondoComponent(String nomeImmagine)
    {
        if (!nomeImmagine.isEmpty())
            sfondo = new CaricatoreImmagini().caricaImmagine("/immagini/" + nomeImmagine);
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        // The superclass paints the opaque background first and the image is drawn over it.
        // Swapping the two steps would hide the image.
        super.paintComponent(g);
        if (sfondo != null)
            g.drawImage(sfondo, 0, 0, getWidth(), getHeight(), this);
    }
}
