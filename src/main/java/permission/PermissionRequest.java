package permission;

/**
 * A request for the app's notification permission: the request code its settings screen returns
 * with, and after a check the result code (0 = granted).
 */
public class PermissionRequest {

    private final int requestCode;
    private int code = -1;

    private PermissionRequest(int requestCode) {
        this.requestCode = requestCode;
    }

    public static PermissionRequest of(int requestCode) {
        return new PermissionRequest(requestCode);
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getCode() {
        return code;
    }

    void setCode(int code) {
        this.code = code;
    }
}
