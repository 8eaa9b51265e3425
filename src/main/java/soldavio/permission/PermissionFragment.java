package soldavio.permission;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 无界面的权限请求页：请求参数中的权限，把结果交给 callbacks 中对应请求码的监听
 */
public class PermissionFragment extends Fragment {
    public static final SparseArray<PermissionListener> callbacks = new SparseArray<>();

    public PermissionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        ArrayList<String> group = arguments.getStringArrayList("permission_group");
        requestPermissions(group.toArray(new String[0]), arguments.getInt("request_code"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionListener listener = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (listener != null) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean neverAskAgain = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    neverAskAgain |= PermissionUtils.isPermissionPermanentlyDenied(getActivity(), permissions[i]);
                }
            }
            if (!granted.isEmpty()) {
                listener.onPermissionsGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                listener.onPermissionsDenied(denied, neverAskAgain);
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
