/*
 * Declares an empty package-private interface that has no methods.
 */
package quizgame;

interface ActionListenerMouseListener {
    
}
