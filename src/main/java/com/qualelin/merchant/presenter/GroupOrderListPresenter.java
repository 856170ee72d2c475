/*
 * Presenter for the group order list. Paging comes from AbsListBasePresenter with a
 * GroupOrderListRepository, plus a shipping flow. showDeliverGoodsDialog fetches express companies
 * and opens DeliverGoodsDialog. uploadImagesAndSend uploads photos and passes the returned URLs to
 * sendGoods. sendGoods posts a SendGroupBody and publishes SendGoodsEvent on RxBus. Several
 * success handlers cast view to GroupOrderListFragment, so the view must be that fragment.
 */
package com.qualelin.merchant.presenter;

import android.os.Bundle;
import android.view.Gravity;

import com.qualelin.merchant.component.RxBus;
import com.qualelin.merchant.model.GroupOrderEntity;
import com.qualelin.merchant.model.body.SendGroupBody;
import com.qualelin.merchant.model.event.SendGoodsEvent;
import com.qualelin.merchant.model.http.callback.ApiCallBack;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.source.GroupOrderListRepository;
import com.qualelin.merchant.presenter.contract.GroupOrderListContract;
import com.qualelin.merchant.ui.activity.group.fragment.GroupOrderListFragment;
import com.qualelin.merchant.ui.dialog.DeliverGoodsDialog;
import com.qualelin.merchant.util.CommonUtil;
import com.qualelin.merchant.util.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupOrderListPresenter extends AbsListBasePresenter<GroupOrderEntity, GroupOrderListContract.Repository, GroupOrderListContract.View> implements GroupOrderListContract.Presenter {

    @Override
    public GroupOrderListContract.Repository createRepository() {
        return new GroupOrderListRepository();
    }

    public void showDeliverGoodsDialog(final String orderId) {
        // The callback is a raw ApiCallBack, so onSuccess receives Object and casts it to List.
        // Data of any other type throws ClassCastException.
        ApiCallBack callBack = new ApiCallBack() {
            @Override
            public void onError(BaseResponse baseResponse) {
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {
                List list = (List) data;
                // The fragment's loadingDialog is dismissed only on success; the error path shows
                // the message and leaves the dialog as it is.
                GroupOrderListFragment fragment = (GroupOrderListFragment) view;
                fragment.loadingDialog.dismiss();
                DeliverGoodsDialog dialog = new DeliverGoodsDialog();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                // The list goes into the Bundle as Serializable, so the cast fails unless the
                // runtime list type implements it.
                bundle.putSerializable("list", (Serializable) list);
                dialog.setArguments(bundle);
                dialog.setGravity(Gravity.BOTTOM);
                dialog.setDimAmount(0.3F);
                dialog.show(fragment.getChildFragmentManager());
            }
        };
        // A fresh GroupOrderListRepository is created for this call instead of using the
        // repository field.
        new GroupOrderListRepository().getExpressCompanyData(callBack);
        addSubscription(callBack);
    }

    public void uploadImagesAndSend(final String expressCompanyId, final String logisticsNo, final String orderId, final String sendTime, List<File> files) {
        ApiCallBack callBack = new ApiCallBack() {
            @Override
            public void onError(BaseResponse baseResponse) {
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {
                // The uploaded image results are passed on to sendGoods through the fragment's
                // presenter field, with the same shipping details.
                List imgArray = (List) data;
                ((GroupOrderListFragment) view).presenter.sendGoods(expressCompanyId, logisticsNo, orderId, sendTime, imgArray);
            }
        };
        new GroupOrderListRepository().uploadImageTool(files, callBack);
        addSubscription(callBack);
    }

    /**
     * A null imgArray throws NullPointerException in the loop below.
     */
    public void sendGoods(String expressCompanyId, String logisticsNo, String orderId, String sendTime, List<String> imgArray) {
        ApiCallBack<Object> callBack = new ApiCallBack<Object>() {
            @Override
            public void onError(BaseResponse baseResponse) {
                view.showMessage(baseResponse.getDesc());
            }

            @Override
            public void onSuccess(Object data) {
                GroupOrderListFragment fragment = (GroupOrderListFragment) view;
                fragment.loadingDialog.dismiss();
                ToastUtil.show("发货成功");
                RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
                // SendGoodsEvent is emitted only after the shipment request succeeds.
                rxBus.bus.onNext(new SendGoodsEvent());
            }
        };

        SendGroupBody bean = new SendGroupBody();
        bean.setGroupId(orderId);
        // The request always carries exactly one Express entry.
        List<SendGroupBody.Express> list = new ArrayList<>();
        SendGroupBody.Express express = new SendGroupBody.Express();
        express.setExpressCompanyId(expressCompanyId);
        express.setLogisticsNo(logisticsNo);
        StringBuilder builder=new StringBuilder();
        // Each URL gets a trailing comma, so ["a","b"] becomes "a,b," and an empty list gives "".
        for (String url : imgArray) {
            builder.append(url+",");
        }
        express.setLogisticsImg(builder.toString());
        list.add(express);
        // An empty sendTime leaves customSendTime unset. Otherwise ":00" is appended, so "10:30"
        // becomes "10:30:00".
        if (!CommonUtil.isEmpty(sendTime)) {
            bean.setCustomSendTime(sendTime + ":00");
        }
        bean.setSendLogisticsParams(list);
        new GroupOrderListRepository().sendGroupGoods(bean, callBack);
        addSubscription(callBack);
    }
}
