/*
 * Unchecked exception whose message appends a fixed suffix to the given text, or uses a generic
 * message when that text is null.
 */
package soldavio.permission;

public final class PermissionNotRegisteredException extends RuntimeException {
    public PermissionNotRegisteredException(String msg) {
        super(msg == null ? "No permissions are registered in the manifest file"
                : msg + ": Permissions are not registered in the manifest file");
    }
}
