package quizgame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class GestoreFinestra extends WindowAdapter
{
    @Override
    public void windowClosing(WindowEvent we)
    {
        // Exit status 0 is what chiusuraTerminaIlProgramma expects from the child process.
        System.exit(0);//chiusura del programma con il tasto x
    }
}
