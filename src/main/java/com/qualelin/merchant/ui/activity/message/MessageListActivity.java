/*
 * Shows paged messages through the AbsListActivity machinery, built in createBuilder from the
 * layout's list, tip and pull-to-refresh views, with rows drawn by MessageAdapter. A tap asks the
 * presenter to mark that message read. When that succeeds, onMarkedAsRead updates the row and, if
 * the message carries an order id, requests that order. showDetail then finds the message by id
 * and opens OrderDetailActivity with its order id and type, while new pages arrive through
 * showList or hideTip, which replace the adapter's whole item list.
 */
package com.qualelin.merchant.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualelin.merchant.R;
import com.qualelin.merchant.model.MessageEntity;
import com.qualelin.merchant.model.OrderEntity;
import com.qualelin.merchant.model.builder.AbsListBuilder;
import com.qualelin.merchant.presenter.MessageListPresenter;
import com.qualelin.merchant.presenter.contract.MessageListContract;
import com.qualelin.merchant.ui.activity.AbsListActivity;
import com.qualelin.merchant.ui.activity.order.OrderDetailActivity;
import com.qualelin.merchant.util.CommonUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表：分页、下拉刷新；点开一条即标为已读，带订单的消息再打开该订单
 */
public class MessageListActivity extends AbsListActivity<MessageEntity, MessageListPresenter> implements MessageListContract.View {

    /**
     * Created with the activity and passed to the builder, so this one adapter backs the list for
     * the screen's whole life.
     */
    public MessageAdapter messageAdapter = new MessageAdapter();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    @Override
    public void initView() {
        initTitleBar("消息");
    }

    @Override
    public AbsListBuilder createBuilder() {
        // The builder gets 暂无消息 as the text for an empty result, along with the tip and refresh
        // views the list base class works with.
        return new AbsListBuilder((SwipeRecyclerView) findViewById(R.id.rv_list), messageAdapter)
                .tipTextView((TextView) findViewById(R.id.tv_error_tip), "暂无消息")
                .tipLayout((ViewGroup) findViewById(R.id.rl_error_tip))
                .refreshLayout((PtrFrameLayout) findViewById(R.id.ptr_refresh))
                .tipImageView((ImageView) findViewById(R.id.iv_error_tip))
                .setIsList();
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after the base setup and loads with the presenter's own params map.
        presenter.loadData(true, presenter.params);
    }

    @Override
    public void onItemClick(SwipeRecyclerView swipeRecyclerView, int position, View view) {
        // The row position travels with the request, so onMarkedAsRead finds the same row when the
        // server answers.
        presenter.markAsRead(messageAdapter.items.get(position).getId(), position);
    }

    @Override
    public void onMarkedAsRead(int position) {
        MessageEntity message = messageAdapter.items.get(position);
        // Setting readFlag to 1 and refreshing only this row hides its unread dot without
        // reloading the page.
        message.setReadFlag(1);
        messageAdapter.notifyItemChanged(position);
        // A message without an order id ends here.
        if (!CommonUtil.isEmpty(message.getOrderId())) {
            // The message id is passed along so showDetail can look the message up again by that
            // id.
            presenter.getOrderDetail(message.getOrderId(), message.getId());
        }
    }

    @Override
    public void showDetail(OrderEntity response, String id) {
        // orderType "1"/"2" is the isShop value OrderDetailActivity reads.
        MessageEntity message = presenter.findMessage(id);
        OrderDetailActivity.start(this, message.getOrderId(), message.getOrderType());
    }

    @Override
    public void showList(List<MessageEntity> list) {
        // The list is assigned, not copied, and the whole adapter is refreshed.
        messageAdapter.items = list;
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideTip(List<MessageEntity> list) {
        // The rows are shown after the base class hides the tip.
        super.hideTip(list);
        showList(list);
    }

    public static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
        /**
         * Starts empty, so getItemCount is 0 before the first page arrives.
         */
        public List<MessageEntity> items = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false));
        }

        /**
         * Shows the unread dot only for readFlag 0; INVISIBLE rather than GONE keeps the dot's
         * space in the layout once the message is read.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MessageEntity item = items.get(position);
            holder.tvTitle.setText(item.getTitle());
            holder.tvContent.setText(item.getContent());
            holder.tvTime.setText(item.getCreateTime());
            // readFlag 0 is unread
            holder.viewUnread.setVisibility(item.getReadFlag() == 0 ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle;
            public TextView tvContent;
            public TextView tvTime;
            public View viewUnread;

            /**
             * Looks up the row views once per holder, so binding only sets text and visibility.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_message_title);
                tvContent = itemView.findViewById(R.id.tv_message_content);
                tvTime = itemView.findViewById(R.id.tv_message_time);
                viewUnread = itemView.findViewById(R.id.view_unread);
            }
        }
    }
}
