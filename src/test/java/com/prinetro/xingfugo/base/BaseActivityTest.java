/*
 * Builds a minimal activity through its create step only, to show that the presenter made in
 * initParams already holds its activity and the activity's request tag by the time onCreate
 * returns.
 */
package com.prinetro.xingfugo.base;

import static org.junit.Assert.assertSame;

import com.prinetro.xingfugo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Activities create their presenter in initParams, as every screen of the app does. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void thePresenterHasItsViewWhenTheActivityIsCreated() {
        // Only create() is run, so the wiring has to happen during onCreate and not in a later
        // lifecycle step.
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).create().get();
        assertSame(activity, activity.presenter.view);
        assertSame(activity.requestTag, activity.presenter.tag);
    }

    /**
     * Its hooks are left empty, so creation runs the base class's own steps plus only the
     * presenter assignment.
     */
    public static class ScreenActivity extends BaseActivity<ScreenPresenter> {
        @Override
        protected int getLayoutId() {
            // Any layout in the app serves here; the test never looks at its views.
            return R.layout.item_widget_item;
        }

        @Override
        protected void initParams() {
            presenter = new ScreenPresenter();
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void onAfterInit() {
        }

        @Override
        public void onClick(android.view.View v) {
        }
    }

    /**
     * Has no model, so initModel does nothing and the presenter only holds what the base class
     * gives it.
     */
    public static class ScreenPresenter extends BasePresenter<BaseModel<Object>, ScreenActivity> {
        @Override
        public void initModel() {
        }
    }
}
