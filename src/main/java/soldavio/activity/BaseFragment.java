package soldavio.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import soldavio.util.SoldaVioUtils;

/**
 * 界面基类：页面都放在宿主 activity 的 contentFrame 里
 */
public class BaseFragment extends Fragment {

    /**
     * Set on attach and kept after detach, so late network callbacks can still toast or finish
     * through it.
     */
    public Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * 替换当前页面
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        commit(activity.getFragmentManager().beginTransaction().replace(SoldaVioUtils.getIdResId(activity, "contentFrame"), fragment), addToBackStack);
    }

    /**
     * 在当前页面之上添加页面，下面的页面保留输入内容
     */
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        commit(activity.getFragmentManager().beginTransaction().add(SoldaVioUtils.getIdResId(activity, "contentFrame"), fragment), addToBackStack);
    }

    private void commit(FragmentTransaction transaction, boolean addToBackStack) {
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Calls can come from network callbacks after the activity saved its state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 返回上一页，没有上一页时关闭界面
     */
    public void goBack() {
        FragmentManager manager = activity.getFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            activity.finish();
        }
    }
}
