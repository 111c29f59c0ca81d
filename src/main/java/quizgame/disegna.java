/*
 * Builds the quiz window on the given frame and runs the whole game from its button clicks. The
 * constructor lays out a start panel, a question strip and a 2x2 grid of answer buttons, loads the
 * riddles and draws a first one. Each click reaches actionPerformed, which swaps the start panel
 * for the quiz panels and checks the pressed button against the current riddle's correct number.
 * It then updates lives, score and the head icon, and shows game over, a win or a fresh riddle not
 * yet asked. Lives, answer count, current index and the riddles' asked flags are the state carried
 * from one click to the next.
 */
package quizgame;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Serves as the frame's key listener and as the action listener of the start and answer buttons;
 * its key handlers do nothing.
 */
public class disegna extends Canvas implements  KeyListener, MouseListener, ActionListener
{
    Image cursore =  new CaricatoreImmagini().caricaImmagine("/immagini/cursore.gif");//immagine del cursore
    /**
     * Custom cursor built from the loaded GIF with its hot spot at (1,1); it is set on the canvas,
     * the question panel and the frame.
     */
    Cursor mano = Toolkit.getDefaultToolkit().createCustomCursor(cursore, new Point(1,1),"mano");//cursore per identificare il clicK
    /**
     * Twenty slots, of which the constructor fills indices 0 to 17; every read elsewhere uses an
     * index below nindovinelli, so the empty slots are never touched.
     */
    Indovinelli[] domand = new Indovinelli[20];
    private Image bufferVirtuale;
    private Graphics offscreen;
    private int cordx, cordy, risposta;
    private JFrame f1;
    SfondoComponent base,prima,risposte,domande;//per la costruzione del layout
    SfondoBottoni domanda, risp1, risp2,risp3,risp4,teste,inizia;//dichiarazioni dei bottoni utilizzati nel programma
    /**
     * flag is set to 1 on every handled click; qualeindovinello is the index of the riddle on
     * screen; nindovinelli bounds both the random draw and the asked-flag loops, so only indices 0
     * to 16 take part.
     */
    int flag=0, qualeindovinello, nindovinelli=17;
    Font font;
    private int giusta;
    /**
     * punti gains 10 per correct answer and resets on game over; contarisposte counts answer
     * clicks, with numerodomande (17) as the winning total; dfatta is scratch space for counting
     * asked riddles.
     */
    private int punti=0,contarisposte=0,numerodomande=17,dfatta;
    /**
     * Lives left, 3 at start; the head icon has one image for each value from 3 down to 0, and a
     * value of 4 marks the click right after a game over.
     */
    private int vite=3;
    /**
     * Head images for 3, 2, 1 and 0 lives, loaded once per canvas.
     */
    BufferedImage teste3=new CaricatoreImmagini().caricaImmagine("/immagini/teste3.gif");//caricamenti immagini
    BufferedImage teste2=new CaricatoreImmagini().caricaImmagine("/immagini/teste2.gif");//caricamenti immagini
    BufferedImage teste1=new CaricatoreImmagini().caricaImmagine("/immagini/teste1.gif");//caricamenti immagini
    BufferedImage teste0=new CaricatoreImmagini().caricaImmagine("/immagini/teste.gif");//caricamenti immagini
    private Image img;
    
    private Font fontRisposte;

    private Font fontDomande;
    
    /**
     * Fills and sizes the frame's content pane, so it must run before the frame is shown; the
     * click handler relies on every panel and button built here.
     */
    public disegna(JFrame f1)
    {
        setCursor(mano);
        this.f1=f1;
        base=new SfondoComponent("");//sfondo nullo
        base.setPreferredSize(new Dimension(900,720));
        base.setLayout( new BorderLayout());
        prima=new SfondoComponent("paginainiziale.gif");//caricamento 1 sfondo
        // Null layout, so the start button is placed by absolute bounds over the start picture.
        prima.setLayout(null);
        prima.setPreferredSize(new Dimension(900,720));
        // Invisible button with no border, no fill and no opacity, so only the background image
        // under it shows where to click.
        inizia=new SfondoBottoni("","");
        inizia.setBounds(712,587,127,77);
        inizia.setBorder(null);
        inizia.setOpaque(false);
        inizia.setContentAreaFilled(false);
        inizia.addActionListener(this);
        prima.add(inizia);
        domande =new SfondoComponent("cornicedomanda.gif");//sfono per le domende
        risposte=new SfondoComponent();//sfondo per le risposte
        domanda=new SfondoBottoni("");//domanda
        domande.setPreferredSize(new Dimension(900,100));        
        // Each riddle takes the question, four answers and the 1-based number of the right answer;
        // for example index 0 is answered by its third answer, risp3.
        domand[0]=new Indovinelli("Quanti metri quadri di superficie dipinta raggiunge il salone?","300 mq","750 mq","525 mq","450 mq",3);
        domand[1]=new Indovinelli("Quanti affreschi sono rimasti visibili?","7","5","8","6",1);
        domand[2]=new Indovinelli("Come bisogna leggere il salone?","Da destra verso sinitra","Dall'alto verso il basso"," Da sinistra verso destra","Dal basso verso l'alto",1);
        domand[3]=new Indovinelli("Come è suddiviso ogni settore?","Tre fasce verticali","Due fasce verticali","Due fasce orizzontali","Tre fasce orizzontali",4);
        domand[4]=new Indovinelli("Cosa viene raffigurato nella fascia centrale?","Trionfo della divinità","Segni zodiacali","Scene di vita","Borso d’Este in scene di vita ",2);
        domand[5]=new Indovinelli("Mese in cui avviene la proclamazione di Borso d'Este a Ferrara?","Settembre","Dicembre","Aprile","Gennaio",4);
        domand[6]=new Indovinelli("Quale parete si è conservata meglio?","Parete Nord","Parete Est","Parete Sud","Parete Ovest",2);
        domand[7]=new Indovinelli("Quali mesi sono rappresentati nella parete est?","Dicembre, Gennaio e Febbraio","Marzo, Aprile e Giugno","Marzo, Aprile e Maggio","Aprile, Maggio e Novembre",3);
        domand[8]=new Indovinelli("In quanti dipinti e' presente la faccia di Borso d'este?","4","7","1","In tutti i dipinti",4);
        domand[9]=new Indovinelli("Chi fu l’autore degli affreschi  di Marzo, Aprile e Maggio?","Francesco del Cossa","Ercole de’ Roberti","Maestro dagli occhi spalancati","Gherardo di Andrea Fiorini",1);
        domand[10]=new Indovinelli("Di che colore è il cavallo di Borso?","Nero","Marrone","Bianco","Macchie marrone e bianco",3);
        domand[11]=new Indovinelli("Che animale traina la divinità in Agosto?","Leone","Grifone","Cigno","Drago",4);
        domand[12]=new Indovinelli("Quanti conigli ci sono nel trionfo di Aprile?","7","8","4","10",2);
        domand[13]=new Indovinelli("Che animale traina la divinità in Luglio?","Leone","Cigno","Grifone","Cavallo",1);
        domand[14]=new Indovinelli("Quanti cavalli ci sono nel trionfo di Maggio?","2","5","8","4",4);
        domand[15]=new Indovinelli("Chi sono le donne sullo sfondo in maggio?","Popolane","Muse","Principesse","Angeli",2);
        domand[16]=new Indovinelli("Quanti bambini sono presenti sul carro in Marzo?","3","4","2","7",1);
        domand[17]=new Indovinelli("Chi sono i personaggi che si accoppiano in Settembre?","Apollo e Afrodite","Marte e Diana","Marte e Ilia","Giove e Afrodite",3);
        fontRisposte = new Font("Calibri", Font.BOLD | Font.ITALIC, 20);
        fontDomande = new Font("Calibri", Font.BOLD | Font.ITALIC, 30);
        
        // Math.random() is in [0,1), so this gives an index from 0 to 16; the riddle shown here is
        // replaced when the start button is pressed, because that click also draws a new one.
        qualeindovinello=(int)(Math.random()*nindovinelli);
        domanda.setForeground(Color.white);
        domanda.setBounds(0,0,900,100);
        domanda.setText(domand[qualeindovinello].titolo);
        domande.add(domanda);
        domande.setCursor(mano);
        domande.setLayout(new BorderLayout());
        domanda.setBorder(null);
        domanda.setOpaque(false);
        domanda.setContentAreaFilled(false);
        domanda.setFont(fontDomande);
        // The four answer buttons share this handler, and actionPerformed tells them apart by
        // object identity.
        risp1=new SfondoBottoni(domand[qualeindovinello].risp1,"cornicerisposta.gif");//sfondo per la risposta settando le immagini domande e risposte
        risp2=new SfondoBottoni(domand[qualeindovinello].risp2,"cornicerisposta.gif");
        risp3=new SfondoBottoni(domand[qualeindovinello].risp3,"cornicerisposta.gif");
        risp4=new SfondoBottoni(domand[qualeindovinello].risp4,"cornicerisposta.gif");
        risp1.addActionListener(this);
        risp2.addActionListener(this);
        risp3.addActionListener(this);
        risp4.addActionListener(this);
        risp1.setFont(fontRisposte);
        risp1.setForeground(Color.white);
        risp2.setFont(fontRisposte);
        risp2.setForeground(Color.white);
        risp3.setFont(fontRisposte);
        risp3.setForeground(Color.white);
        risp4.setFont(fontRisposte);
        risp4.setForeground(Color.white);
        risp1.setBorder(null);
        risp1.setOpaque(false);
        risp1.setContentAreaFilled(false);
        risp2.setBorder(null);
        risp2.setOpaque(false);
        risp2.setContentAreaFilled(false);
        risp3.setBorder(null);
        risp3.setOpaque(false);
        risp3.setContentAreaFilled(false);
        risp4.setBorder(null);
        risp4.setOpaque(false);
        risp4.setContentAreaFilled(false);
        // Absolute 2x2 grid in the null-layout risposte panel: columns at x 100 and 480, rows at y
        // 100 and 400, each button 300 by 150.
        risp1.setBounds(100,100,300,150);
        risp2.setBounds(480,100,300,150);
        risp3.setBounds(100,400,300,150);
        risp4.setBounds(480,400,300,150);
        risposte.add(risp1);
        risposte.add(risp2);
        risposte.add(risp3);
        risposte.add(risp4);
        risposte.setLayout(null);
        // The head button starts on the three-lives image and is changed only through setIcon in
        // the click handler.
        teste=new SfondoBottoni("");
        teste.setIcon(new ImageIcon(teste3));
        teste.setBounds(20,0,320,250);
        teste.setBorder(null);
        teste.setOpaque(false);
        teste.setContentAreaFilled(false);
        teste.setFont(fontRisposte);
        teste.setForeground(Color.white);
        risposte.add(teste);
        // Only the start panel is shown at first; the question and answer panels are added on the
        // first click.
        base.add(prima, BorderLayout.CENTER);//base usa un BorderLayout
        f1.getContentPane().add(base);
        // pack sizes the frame to the content's preferred 900x720 plus decorations, and the
        // following setSize brings the outer window back to 900x720.
        f1.pack();
        f1.setSize(900,720);
        f1.setVisible(true);
    }

    @Override
    public void keyTyped(KeyEvent ke) {
        
    }

    @Override
    public void keyPressed(KeyEvent ke) {
       
    }

    @Override
    public void keyReleased(KeyEvent ke) {
        
    }
    
    @Override
    public void mouseClicked(MouseEvent me) {
        // Stores the canvas's own position within its parent, not the point of the click; the
        // event argument is not read.
        cordx= this.getX();
        cordy=this.getY();
    }

    @Override
    public void mousePressed(MouseEvent me) {
        
    }

    @Override
    public void mouseReleased(MouseEvent me) {
        
    }

    @Override
    public void mouseEntered(MouseEvent me) {
        
    }

    @Override
    public void mouseExited(MouseEvent me) {
        
    }

    /**
     * Handles clicks from the start button and the four answer buttons; events from any other
     * source change nothing.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        //dichiarazione la sorgente del bottone
        Object premuto=ae.getSource();
        if (premuto==inizia || premuto==risp1 || premuto==risp2 || premuto==risp3 || premuto==risp4)
        {
            // Swaps panels on every handled click: once prima is gone its removal changes nothing,
            // and the question and answer panels are simply put back in the same BorderLayout
            // slots, with risposte in CENTER.
            base.remove(prima);
            base.add(domande, BorderLayout.NORTH);
            base.add(risposte);
            // flag is set just before the test, so the block below runs on every handled click.
            flag=1;
            if (flag==1)
            {
                
                // 1-based number of the right answer for the riddle currently on screen.
                giusta=domand[qualeindovinello].rispgiusta;
                // The start button is not an answer, so it changes neither the count nor the
                // lives.
                if(premuto==risp1 || premuto==risp2 || premuto==risp3 || premuto==risp4)//se è stata premuta una risposta
                {
                    contarisposte++;
                }
                // At most one of these four tests can match, so a wrong answer costs exactly one
                // life; for example with giusta 3 a press on risp1 takes vite from 3 to 2.
                if(premuto==risp1 && giusta!=1)
                {
                    vite--;
                }
                if(premuto==risp2 && giusta!=2)
                {
                    vite--;
                }
                if(premuto==risp3 && giusta!=3)
                {
                    vite--;
                }
                if(premuto==risp4 && giusta!=4)
                {
                    vite--;
                }
                // vite is 4 only on the first click after a game over: a press that misses the old
                // riddle's right number has already lowered it to 3, while a hit leaves it at 4
                // and this lowers it, so play resumes with 3 lives either way.
                if(vite==4)//dopo il game over le vite vengono riportate a 3
                {
                    vite--;
                }
                // Picks the head image for the remaining lives; any value other than 3, 2 or 1
                // shows the zero-lives image.
                if(vite==3)
                {
                    teste.setDisabledSelectedIcon(new ImageIcon(teste3));
                    teste.setIcon(new ImageIcon(teste3));
                }
                else if(vite==2)
                {
                    teste.setIcon(new ImageIcon(teste2));
                }
                else if(vite==1)
                {
                    teste.setIcon(new ImageIcon(teste1));
                }
                else
                {
                    teste.setIcon(new ImageIcon(teste0));//non ci sono più tentativi
                }
                if(vite==0)
                {
                    // Game over applies only before the 17th answer; if the last life is lost on
                    // the 17th answer, nothing below runs and only the head image changes.
                    if(contarisposte<numerodomande)
                    {
                        // All four buttons now read RIPROVA, but the old riddle's right number
                        // still decides the next click.
                        domanda.setText("GAME OVER");//presentiamo un gameover
                        risp1.setText("RIPROVA");
                        risp2.setText("RIPROVA");
                        risp3.setText("RIPROVA");
                        risp4.setText("RIPROVA");
                        // Resets score, answer count and asked flags; vite is left at 4 so that
                        // the check above brings it back to 3 on the next click.
                        punti=0;
                        vite=3;
                        vite++;
                        for ( int i = 0; i < nindovinelli; i++)
                        {
                            domand[i].gia=false;
                        }
                        contarisposte=0;
                        // Pauses the click-handling thread for one second; an interrupt just ends
                        // the wait early.
                        try {
                            Thread.sleep(1000);//tempo d'attesa di un secondo
                        } catch (InterruptedException ex) {
                            
                        }
                    }
                }
                else
                {       
                    // Reached only with lives left; each correct press adds 10, so three right
                    // answers give 30.
                    if(premuto==risp1 && giusta==1)//una risposta giusta 
                    {
                        punti=punti+10;
                    }
                    if(premuto==risp2 && giusta==2)//una risposta giusta 
                    {
                        punti=punti+10;
                    }
                    if(premuto==risp3 && giusta==3)//una risposta giusta 
                    {
                        punti=punti+10;
                    }
                    if(premuto==risp4 && giusta==4)//una risposta giusta 
                    {
                        punti=punti+10;
                    }
                    // numerodomande is 17, and the count includes the click that follows a game
                    // over.
                    if(contarisposte==numerodomande)//dopo 17 tentativi si vince
                    {
                        domanda.setText("HAI VINTOOOOO!!!!!");//presentiamo una vincita
                        risp1.setText("HAI VINTOO!!!");
                        risp2.setText("HAI VINTOO!!!");
                        risp3.setText("HAI VINTOO!!!");
                        risp4.setText("HAI VINTOO!!!");
                        // repaint redraws the canvas; the button texts were already updated by
                        // setText.
                        repaint();
                        //l'utente deve cliccare la X per uscire fuori quindi i bottoni non hanno più attivazioni
                        risp1.removeActionListener(this);
                        risp2.removeActionListener(this);
                        risp3.removeActionListener(this);
                        risp4.removeActionListener(this);
                    }
                    else
                    {
                        // Counts the asked riddles among indices 0 to 16.
                        dfatta=0; 
                        for(int i=0;i<nindovinelli;i++)
                        {
                            if(domand[i].gia==true)
                                dfatta++;      
                        }
                        // At 15 or more asked riddles every flag is cleared; otherwise at most 14
                        // are asked, so at least 3 stay open and the draw loop below can finish.
                        // For example, 15 asked becomes 0 asked.
                        if(dfatta>=(nindovinelli-2))
                        {
                            for ( int i = 0; i < nindovinelli; i++)
                            {
                                domand[i].gia=false;
                            }
                        }        
                        while(domand[qualeindovinello=(int)(Math.random()*nindovinelli)].gia==true);//scelta di un altro indovinello se non è già stato fatto
                        // Marks the new riddle as asked, then shows its question and answers on
                        // the same buttons.
                        domand[qualeindovinello].gia=true;
                        domanda.setText(domand[qualeindovinello].titolo);
                        risp1.setText(domand[qualeindovinello].risp1);
                        risp2.setText(domand[qualeindovinello].risp2);
                        risp3.setText(domand[qualeindovinello].risp3);
                        risp4.setText(domand[qualeindovinello].risp4);
                    }
                }
            }
        }
    }
    
    
}
