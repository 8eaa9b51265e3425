/*
 * Keeps activities in one shared static list; push appends in call order, duplicates included.
 */
package soldavio.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务栈
 */
public class ActivityStack {

    public static List<Activity> activities = new ArrayList<Activity>();

    public static void push(Activity activity) {
        activities.add(activity);
    }
}
