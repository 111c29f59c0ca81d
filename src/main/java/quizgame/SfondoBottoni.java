package quizgame;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JButton;

public class SfondoBottoni extends JButton
{
    private Image sfondo;//immagine disegnata sotto il testo, grande quanto il bottone, null se non c'è

    public SfondoBottoni(String testo)
    {
        this(testo, "");
    }

    public SfondoBottoni(String testo, String nomeImmagine)
    {
        super(testo);
        // An empty name leaves sfondo null, and the button keeps its normal fill.
        if (!nomeImmagine.isEmpty())
        {
            sfondo = new CaricatoreImmagini().caricaImmagine("/immagini/" + nomeImmagine);
            setContentAreaFilled(false);//il riempimento del bottone coprirebbe l'immagine
        }
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        // The image is drawn first so that super draws the text over it.
        if (sfondo != null)
            g.drawImage(sfondo, 0, 0, getWidth(), getHeight(), this);
        super.paintComponent(g);
    }
}
