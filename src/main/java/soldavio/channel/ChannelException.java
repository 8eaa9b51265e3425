/*
 * Checked exception that carries only a message string.
 */
package soldavio.channel;

public class ChannelException extends Exception {
    public ChannelException(String message) {
        super(message);
    }
}
