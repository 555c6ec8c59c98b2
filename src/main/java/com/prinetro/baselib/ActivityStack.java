package com.prinetro.baselib;

import com.prinetro.baselib.base.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈: SimpleActivity enters in onCreate and leaves in onDestroy; the last one in is on top.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final List<SimpleActivity> activityList = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(SimpleActivity activity) {
        activityList.add(activity);
    }

    public void removeActivity(SimpleActivity activity) {
        activityList.remove(activity);
    }

    /** 栈顶Activity, null when none is open */
    public SimpleActivity currentActivity() {
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    public List<SimpleActivity> getActivityList() {
        return activityList;
    }

    /** 关闭该类的所有Activity */
    public void finishActivity(Class<?> activityClass) {
        for (SimpleActivity activity : activityList) {
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }
    }
}
