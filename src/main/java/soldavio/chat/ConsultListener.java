/*
 * Result callback for opening customer-service chat: success, or failure with a message.
 */
package soldavio.chat;

public interface ConsultListener {

    void onSuccess();

    void onFailure(String message);
}
