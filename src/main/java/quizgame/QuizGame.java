package quizgame;

import java.io.IOException;

import javax.swing.JFrame;

public class QuizGame
{
    public static void main(String[] args) throws IOException
    {
        JFrame f1 = new JFrame("QuizGame");
        f1.setSize(900,720);
        // The size is fixed because the answer buttons are placed with absolute pixel bounds.
        f1.setResizable(false);
        disegna dis = new disegna(f1);//crea il bordlayout e assegna i componenti sfondi e bottoni alle loro posizioni attraverso il costruttore
        f1.setCursor(dis.mano);//il cursore a mano su tutta la finestra (il Canvas coprirebbe i pannelli)
        f1.addKeyListener(dis);
        f1.addWindowListener(new GestoreFinestra());//metodo che consente la chiusura cliccando il tasto x
        f1.setVisible(true);//rendo visibile il frame
        // The music starts only after the window is visible.
        new Audio().play(QuizGame.class.getResource("/musica/quiz.wav"));//riproduzione Musica FOndo
    }
    
}
