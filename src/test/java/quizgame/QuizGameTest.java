/*
 * Drives the quiz through a real frame, clicking buttons on the Swing event thread and reading the
 * game's fields to check questions, lives, score, game over and victory. The private score is read
 * by reflection. Helpers map the shown question text back to its index and pick a right or wrong
 * button from rispgiusta. After each test chiudi disposes all frames and closes running clips, so
 * windows and music do not carry over. The tests create windows, a Robot and audio lines, so they
 * need a graphical display.
 */
package quizgame;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class QuizGameTest
{
    /**
     * Game under test, set by inizia on the event thread. It is only usable after inizia has run.
     */
    private disegna gioco;

    //il figlio di chiusura(): avvia il gioco e ne chiude la finestra come il tasto x
    public static void main(String[] args) throws Exception
    {
        // Run by chiusuraTerminaIlProgramma in a child JVM. The posted WINDOW_CLOSING event must
        // make that process exit on its own.
        QuizGame.main(args);
        // finestra throws AssertionError unless QuizGame.main has already made the window visible.
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(finestra(), WindowEvent.WINDOW_CLOSING));
    }

    @After
    public void chiudi() throws Exception
    {
        // Every frame is disposed, including those built by inizia, and this runs on the event
        // thread so it cannot race pending UI work.
        SwingUtilities.invokeAndWait(() -> {
            for (Frame f : Frame.getFrames())
                f.dispose();
        });
        // Looping clips never stop by themselves, so each one still running is closed before the
        // next test.
        for (Clip clip : clipInCorso())
            clip.close();
    }

    @Test
    public void avvioMostraLaPaginaIniziale() throws Exception
    {
        QuizGame.main(new String[0]);
        JFrame f = finestra();
        // Size and resizability are fixed. The sampled pixel (450, 360) is the centre of a 900x720
        // image.
        assertEquals(900, f.getWidth());
        assertEquals(720, f.getHeight());
        assertFalse(f.isResizable());
        Container c = f.getContentPane();
        // Screen position of the content pane's centre, where the Robot reads the colour the start
        // image should put there.
        Point centro = c.getLocationOnScreen();
        centro.translate(c.getWidth() / 2, c.getHeight() / 2);
        Color atteso = new Color(ImageIO.read(QuizGame.class.getResource("/immagini/paginainiziale.gif")).getRGB(450, 360));
        Robot robot = new Robot();
        // Painting is asynchronous, so the pixel is polled up to 50 times, 100 ms apart, about 5 s
        // in all, before the final check.
        for (int i = 0; i < 50 && !atteso.equals(robot.getPixelColor(centro.x, centro.y)); i++)
            Thread.sleep(100);
        assertEquals(atteso, robot.getPixelColor(centro.x, centro.y));
        // The deepest component at the centre must carry the custom cursor named mano.
        Component sotto = SwingUtilities.getDeepestComponentAt(c, c.getWidth() / 2, c.getHeight() / 2);
        assertEquals("mano", sotto.getCursor().getName());
    }

    @Test
    public void iniziaMostraUnaDomandaConLeSueRisposte() throws Exception
    {
        inizia();
        assertTrue(gioco.risposte.isShowing());
        assertFalse(gioco.prima.isShowing());
        int i = indovinelloMostrato();
        assertTrue(i < 17);
        assertEquals(gioco.domand[i].risp1, gioco.risp1.getText());
        assertEquals(gioco.domand[i].risp2, gioco.risp2.getText());
        assertEquals(gioco.domand[i].risp3, gioco.risp3.getText());
        assertEquals(gioco.domand[i].risp4, gioco.risp4.getText());
        // teste3 is the full-lives picture. Each wrong answer steps it down to teste2, then
        // teste1, then teste0.
        assertSame(gioco.teste3, testa());
        SfondoBottoni b = new SfondoBottoni("", "cornicerisposta.gif");//l'immagine si vede anche senza altre impostazioni
        b.setSize(300, 150);
        // The button is painted off-screen with no window. Its centre at (150, 75) is compared
        // with the same coordinate in the source file.
        BufferedImage dipinto = new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB);
        b.paint(dipinto.getGraphics());
        assertEquals(ImageIO.read(QuizGame.class.getResource("/immagini/cornicerisposta.gif")).getRGB(150, 75), dipinto.getRGB(150, 75));
    }

    @Test
    public void rispostaGiustaDaDieciPunti() throws Exception
    {
        inizia();
        int prima = indovinelloMostrato();
        // A right answer adds 10 points, keeps all lives and moves to a different question.
        clicca(giusta());
        assertEquals(10, punti());
        assertSame(gioco.teste3, testa());
        assertNotEquals(prima, indovinelloMostrato());
    }

    @Test
    public void leDomandeNonSiRipetonoFinoAQuindici() throws Exception
    {
        inizia();
        Set<Integer> fatte = new HashSet<>();
        fatte.add(indovinelloMostrato());
        // 14 more right answers after the first question give 15 distinct questions. HashSet.add
        // returns false on any repeat.
        for (int n = 0; n < 14; n++) {
            clicca(giusta());
            assertTrue(fatte.add(indovinelloMostrato()));
        }
        clicca(giusta());//15 fatte: i segni vengono cancellati, resta solo la nuova domanda
        // Only the freshly shown question should still be flagged gia.
        int segnate = 0;
        for (int i = 0; i < 17; i++)
            if (gioco.domand[i].gia)
                segnate++;
        assertEquals(1, segnate);
    }

    @Test
    public void rispostaSbagliataTogliUnaVita() throws Exception
    {
        inizia();
        // A wrong answer costs one life and scores nothing.
        clicca(sbagliata());
        assertSame(gioco.teste2, testa());
        assertEquals(0, punti());
        clicca(sbagliata());
        assertSame(gioco.teste1, testa());
    }

    @Test
    public void gameOverERiprova() throws Exception
    {
        inizia();
        // One right answer comes first, so a score of 0 at game over shows a reset rather than
        // points never earned.
        clicca(giusta());
        // Three wrong answers use up the lives: teste3 to teste2 to teste1 to teste0.
        for (int n = 0; n < 3; n++)
            clicca(sbagliata());
        assertEquals("GAME OVER", gioco.domanda.getText());
        for (JButton b : risposte())
            assertEquals("RIPROVA", b.getText());
        assertSame(gioco.teste0, testa());
        assertEquals(0, punti());
        // Any answer button restarts the game. indovinelloMostrato fails unless a real question is
        // shown again.
        clicca(gioco.risp1);
        indovinelloMostrato();
        assertSame(gioco.teste3, testa());
    }

    @Test
    public void vittoriaDopoDiciassetteRisposte() throws Exception
    {
        inizia();
        // 17 right answers, one per question, reach victory with 17 * 10 = 170 points.
        for (int n = 0; n < 17; n++)
            clicca(giusta());
        assertEquals("HAI VINTOOOOO!!!!!", gioco.domanda.getText());
        for (JButton b : risposte())
            assertEquals("HAI VINTOO!!!", b.getText());
        // After victory a further click changes nothing: the texts stay and the score stays 170.
        clicca(gioco.risp1);
        assertEquals("HAI VINTOOOOO!!!!!", gioco.domanda.getText());
        assertEquals("HAI VINTOO!!!", gioco.risp1.getText());
        assertEquals(170, punti());
    }

    @Test
    public void chiusuraTerminaIlProgramma() throws Exception
    {
        // QuizGameTest.main runs in a new JVM with the same classpath, so System.exit ends only
        // that child and not the test runner.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process figlio = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), QuizGameTest.class.getName())
                .inheritIO().start();
        // waitFor returns false if the child is still alive after 60 s. destroyForcibly then kills
        // it so a hung window does not outlive the test.
        boolean finito = figlio.waitFor(60, TimeUnit.SECONDS);
        figlio.destroyForcibly();
        assertTrue("la finestra chiusa non termina il programma", finito);
        // The child must end with status 0.
        assertEquals(0, figlio.exitValue());
    }

    @Test
    public void musicaInLoop() throws Exception
    {
        // Clips already running are counted first, so only the new one is measured.
        int prima = clipInCorso().size();
        new Audio().play(QuizGame.class.getResource("/musica/quiz.wav"));
        Thread.sleep(1500);//oltre la durata del file: suona ancora solo se in loop
        assertEquals(prima + 1, clipInCorso().size());
        // A GIF is not audio, so the UnsupportedAudioFileException must come out as an
        // IOException.
        assertThrows(IOException.class, () -> new Audio().play(QuizGame.class.getResource("/immagini/teste.gif")));
    }

    @Test
    public void immagineCaricaESiSposta()
    {
        // Asked for width 320, the loaded image must be 320 wide.
        Immagine img = new Immagine(0, 0, 320, 250, "teste3.gif");
        assertEquals(320, img.img.getWidth(null));
        img.sposta(3, -4);
        assertEquals(3, img.x);
        assertEquals(-4, img.y);
        img.sposta(2.0);//ro = 5 + 5*2 = 15
        // x and y are the polar point truncated to int. 15*cos(2.0) is about -6.24, giving -6, and
        // 15*sin(2.0) is about 13.64, giving 13.
        assertEquals((int) (15 * Math.cos(2.0)), img.x);
        assertEquals((int) (15 * Math.sin(2.0)), img.y);
        // Here the image is given as a path under src/main/resources, from the working directory,
        // and it must be 32 wide.
        assertEquals(32, new Immagine(0, 0, "src/main/resources/immagini/cursore.gif").img.getWidth(null));
    }

    private static JFrame finestra()
    {
        // Returns the first visible frame titled QuizGame. Disposed frames from earlier tests are
        // not visible, so they are skipped.
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && "QuizGame".equals(f.getTitle()))
                return (JFrame) f;
        throw new AssertionError("nessuna finestra QuizGame");
    }

    private static List<Clip> clipInCorso()
    {
        List<Clip> clip = new ArrayList<>();
        // Walks the source lines of every mixer and keeps only the Clips still running. Clips that
        // have ended are not counted.
        for (Mixer.Info info : AudioSystem.getMixerInfo())
            for (Line linea : AudioSystem.getMixer(info).getSourceLines())
                if (linea instanceof Clip && ((Clip) linea).isRunning())
                    clip.add((Clip) linea);
        return clip;
    }

    private void inizia() throws Exception
    {
        // The frame matches the size and resizability checked at start-up, and it is built on the
        // event thread as Swing requires.
        SwingUtilities.invokeAndWait(() -> {
            JFrame f1 = new JFrame("QuizGame");
            f1.setSize(900, 720);
            f1.setResizable(false);
            gioco = new disegna(f1);
        });
        // Clicking inizia leaves the start page and shows the first question.
        clicca(gioco.inizia);
    }

    private static void clicca(JButton b) throws Exception
    {
        // invokeAndWait returns only after doClick and its listeners have run, so the next
        // assertion sees the updated state.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    private JButton[] risposte()
    {
        return new JButton[] {gioco.risp1, gioco.risp2, gioco.risp3, gioco.risp4};
    }

    private JButton giusta()
    {
        // rispgiusta is 1-based, so a value of 1 picks risp1 at index 0.
        return risposte()[gioco.domand[gioco.qualeindovinello].rispgiusta - 1];
    }

    private JButton sbagliata()
    {
        // rispgiusta % 4 maps 1, 2, 3, 4 to indices 1, 2, 3, 0, always one past the right button.
        // For example, right answer 4 gives index 0, which is risp1.
        return risposte()[gioco.domand[gioco.qualeindovinello].rispgiusta % 4];
    }

    //l'indice della domanda che il giocatore vede
    private int indovinelloMostrato()
    {
        // Matches by title text. If two questions shared a title, the lower index would be
        // returned.
        for (int i = 0; i < gioco.domand.length; i++)
            if (gioco.domand[i].titolo.equals(gioco.domanda.getText()))
                return i;
        throw new AssertionError("domanda sconosciuta: " + gioco.domanda.getText());
    }

    private Image testa()
    {
        // Expects the lives label to hold an ImageIcon. Its Image is compared by identity with
        // teste0 to teste3.
        return ((ImageIcon) gioco.teste.getIcon()).getImage();
    }

    private int punti() throws Exception
    {
        // punti is private in disegna, so it is read by reflection after setAccessible.
        Field punti = disegna.class.getDeclaredField("punti");
        punti.setAccessible(true);
        return punti.getInt(gioco);
    }
}
