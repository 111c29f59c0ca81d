/*
 * Stores one quiz riddle: its question, four answer texts, the 1-based number of the correct
 * answer, and a flag gia marking it as already asked.
 */
package quizgame;

class Indovinelli {

    String titolo = new String();
    String risp1 = new String();
    String risp2 = new String();
    String risp3 = new String();
    String risp4 = new String();
    int rispgiusta;
    boolean gia;

    public Indovinelli(String titolo, String r1, String r2, String r3, String r4, int giusta) {
        this.titolo = titolo;
        risp1 = r1;
        risp2 = r2;
        risp3 = r3;
        risp4 = r4;
        rispgiusta = giusta;
        gia = false;

    }
}
