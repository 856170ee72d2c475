/*
 * Screen where the user picks a reason for deleting the account before moving to the second
 * deletion step. Tapping a row stores its position in the adapter, and btnNext moves on only once
 * a row has been picked. In initData the screen also listens for LogoutEvent on the shared RxBus
 * and closes itself when one arrives, so it does not stay open after the deletion finishes.
 * DelUserSecondActivity posts that event after a successful deletion. The subscription is released
 * in onDestroy.
 */
package com.qualelin.merchant.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.qualelin.merchant.R;
import com.qualelin.merchant.base.SimpleActivity;
import com.qualelin.merchant.component.RxBus;
import com.qualelin.merchant.model.event.LogoutEvent;
import com.qualelin.merchant.ui.activity.home.adapter.DelUserReasonAdapter;
import com.qualelin.merchant.ui.views.MyListView;
import com.qualelin.merchant.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 注销原因
 */
public class DelUserReasonActivity extends SimpleActivity {

    @BindView(R.id.lvReason)
    public MyListView lvReason;
    @BindView(R.id.etReason)
    public EditText etReason;
    public DelUserReasonAdapter adapter;
    public Subscription subscription;

    public static void start(Context context){
        Intent intent = new Intent(context,DelUserReasonActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_del_user_reason;
    }

    @Override
    public void initData() {
        // Only the event type is used; the payload is ignored. The error action swallows bus
        // errors so that they do not reach RxJava's default error handling.
        subscription = RxBus.RxBusHolder.INSTANCE.bus.ofType(LogoutEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object event) {
                finish();
            }
        }, new Action1() {
            @Override
            public void call(Object event) {
                // errors are ignored
            }
        });
        adapter = new DelUserReasonAdapter(this);
        lvReason.setAdapter(adapter);
        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's own field holds the single selection, and tapping another row
                // replaces it. Redrawing every row lets the list show the new choice.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        initTitleBar("注销原因");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }

    @OnClick({R.id.btnNext})
    public void toNext(){
        // A value of -1 means no row has been tapped yet. For example, opening the screen and
        // pressing next straight away shows the toast and stays here.
        if (adapter.selectedPosition == -1){
            ToastUtil.show("请选择注销原因");
            return;
        }
        DelUserSecondActivity.start(this);
    }
}
