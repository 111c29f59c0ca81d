/*
 * Keeps an image and its integer position, loaded either from a file path or from the /immagini/
 * resources, and moves it by an offset or along a spiral.
 */
package quizgame;

import java.awt.Image;

import javax.swing.ImageIcon;

public class Immagine {

    Image img;
    int  x = 0, y = 0, vx = 1, vy = 1;
    double ro = 0.0, a = 5.0, b = 5.0;
    int lunghezza, larghezza;
    private String nomeImmagine;

    public Immagine() {

    }

    public Immagine(int ix, int iy, String NImage) {
        x = ix;
        y = iy;
        img = new ImageIcon(NImage).getImage();
    }

    public Immagine(int ix, int iy, int larghezza, int lunghezza, String NImage) {
        x = ix;
        y = iy;
        img = new CaricatoreImmagini().caricaImmagine("/immagini/" + NImage);
        this.larghezza = larghezza;
        this.lunghezza = lunghezza;
    }

    public void caricaImmaggine(String Nimage) {
        img = new CaricatoreImmagini().caricaImmagine("/immagini/" + Nimage);
    }

    public void sposta(int vx, int vy) {
        x += vx;
        y += vy;
    }

    
    /**
     * Sets, rather than adds to, the position on the spiral ro = a + b*theta; with a = b = 5,
     * theta 0 gives ro 5, so x is 5 and y is 0.
     */
    public void sposta(double theta) {
        ro = a + b * theta;
        x = (int) (ro * Math.cos(theta));
        y = (int) (ro * Math.sin(theta));
    }
}
