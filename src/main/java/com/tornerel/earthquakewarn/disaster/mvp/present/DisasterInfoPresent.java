/*
 * Drives a screen for one shared report (the injected EachOther) and its paged comment list. It
 * loads comments into the injected adapter, posts, deletes and reports comments, deletes or
 * reports the report itself, and toggles the current account's pray state. Every request runs on
 * the io scheduler, delivers on the main thread and is bound to the view's lifecycle, and its
 * errors go to the injected RxErrorHandler. The fields page and totle are shared state: loadData
 * moves page forward and records the server's comment total in totle, and deleteComment and
 * comment then adjust totle by one. Changes to the report are posted on the
 * "refresh_disaster_eachother_list" EventBus tag with a refresh type (1 for changed counts or pray
 * state, 2 for deletion), and changeTopic listens on that same tag.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PhotoPreviewActivity;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterInfoContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.EachOtherSideModel;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.DisasterInfo;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.DisasterInfoAdapter;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.ComplainActivity;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DisasterInfoPresent extends BasePresenter<DisasterInfoContract.Model, DisasterInfoContract.View> {
    /**
     * Used only to delete the report itself; every comment request goes through mModel instead.
     */
    @Inject
    EachOtherSideModel eachOtherSideModel;
    @Inject
    RxErrorHandler mRxErrorHandler;
    /**
     * Holds the comment rows; its data list is indexed by the row position in onChildItemClick,
     * deleteComment and changeTopic.
     */
    @Inject
    DisasterInfoAdapter mAdapter;
    /**
     * The report on screen. Its id and user id key every request, and this one instance is changed
     * in place and then posted on the event bus.
     */
    @Inject
    EachOther eachOther;
    /**
     * Zero-based index of the next page to request. It is reset to 0 on refresh and increases only
     * while the server's total exceeds the rows already held.
     */
    private int page = 0;

    @Inject
    public DisasterInfoPresent(DisasterInfoContract.Model model, DisasterInfoContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Requests 20 comments at the current page, replacing the list on refresh and appending
     * otherwise. With a total of 45, a refresh loads 20 rows and, since 45 > 20, page becomes 1.
     * Load-more then brings 40 rows and page becomes 2. The next call brings 45 rows, 45 <= 45
     * ends load-more, and page stays 2.
     */
    public void loadData(final boolean isRefresh) {
        // Makes a refresh start from the first page whatever page load-more had reached.
        if (isRefresh) {
            page = 0;
        }
        mModel.getComment(page, 20, eachOther.getId(), eachOther.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Only a refresh shows and hides the loading indicator; load-more requests
                    // show none from here.
                    if (isRefresh) {
                        mRootView .showLoading();
                    }
                })
                .doFinally(() -> {
                    if (isRefresh) {
                        mRootView .hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<DisasterInfo>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<DisasterInfo> baseListResponse) {
                        // A null or empty page clears the list and shows the empty view on a
                        // refresh, and ends load-more otherwise; page stays unchanged. The total
                        // is still recorded below.
                        if (baseListResponse.getData() == null || baseListResponse.getData().isEmpty()) {
                            if (isRefresh) {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(mRootView.getEmptyView());
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            if (isRefresh) {
                                page = 0;
                                mAdapter.setNewData(baseListResponse.getData());
                            } else {
                                mAdapter.addData(baseListResponse.getData());
                            }
                            // Compares the total with all rows now in the adapter, not just this
                            // page, to decide whether another page exists.
                            if (baseListResponse.getTotal() <= mAdapter.getData().size()) {
                                mAdapter.loadMoreEnd();
                            } else {
                                page++;
                                mAdapter.loadMoreComplete();
                            }
                        }
                        // Kept so that later local edits can adjust the count without refetching.
                        totle = baseListResponse.getTotal();
                        mRootView.setNumber(baseListResponse.getTotal());
                    }
                });
    }

    /**
     * Comment count last reported by the server, changed locally by deleteComment and comment. It
     * stays 0 until the first page from loadData arrives.
     */
    private int totle;

    public void onItemClick(int postion) {
    }

    /**
     * Handles clicks on a row's child views by id. For tv_more, the account's own comment is
     * deleted and anyone else's opens the complaint screen with type 2, the comment's id and its
     * row position. For iv_heart, the commenter's head portrait opens in the preview only when it
     * is set. Any other id does nothing.
     */
    public void onChildItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_more:
                if (AccountManager.getInstance(mRootView.getContext()).isSelf(mAdapter.getData().get(position)
                        .getUserId())) {
                    deleteComment(position);
                }else {
                    ComplainActivity.launch( mRootView.getContext(), 2,mAdapter.getData().get(position).getId(),position);
                }
                break;
            case R.id.iv_heart:
                String headPortrait = mAdapter.getData().get(position).getHeadPortrait();
                // A null or empty portrait opens no preview.
                if (!TextUtils.isEmpty(headPortrait)) {
                    PhotoPreviewActivity.luanch(mRootView.getContext(), headPortrait);
                }
        }
    }

    /**
     * Asks the server to delete the comment at position. Only on success is the row removed, the
     * count lowered and a type 1 event posted carrying the new comment count. On failure the list
     * stays as it is and the server's message is shown. The position is used as it was when
     * called, so it must still point at the same row when the response arrives.
     */
    private void deleteComment(int position) {
        mModel.deleteComment(mAdapter.getData().get(position).getId())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResult) {
                        if (baseResult.isSuccess()) {
                            mAdapter.remove(position);
                            // With a count of 5 this gives 4, and both the shown number and the
                            // report's commentNum become 4.
                            totle--;
                            mRootView.setNumber(totle);

                            eachOther.setCommentNum(totle);
                            eachOther.setRefreshType(1);
                            EventBus.getDefault().post(eachOther, "refresh_disaster_eachother_list");
                        } else {
                            mRootView.showMessage(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Deletes the whole report. On success it posts a type 2 event so list screens can drop it,
     * shows a message and closes this screen; otherwise it shows the server's message.
     */
    public void deleteDisasterInfo() {
        eachOtherSideModel.delete(eachOther.getId())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response != null && response.isSuccess()) {
                            eachOther.setRefreshType(2);
                            EventBus.getDefault().post(eachOther, "refresh_disaster_eachother_list");
                            mRootView.showMessage("删除成功");
                            mRootView.killMyself();
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Posts the typed comment. Empty input only shows a toast and sends nothing. On success it
     * hides the input, raises the count by one, reloads from the first page and posts a type 1
     * event.
     */
    public void comment() {
        if (mRootView.getComment().length() == 0) {
            Toast.makeText(mRootView.getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            mModel.saveComment(eachOther.getId(),
                    mRootView.getComment())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                        @Override
                        public void onNext(BaseResponse response) {
                            if (response.isSuccess()) {
                                mRootView.setCommentVisiable(false);
                                totle++;
                                eachOther.setCommentNum(totle);
                                // The reload overwrites totle with the server's total once its
                                // page arrives. The event below is posted before that, carrying
                                // the old count plus one.
                                loadData(true);

                                eachOther.setRefreshType(1);
                                EventBus.getDefault().post(eachOther, "refresh_disaster_eachother_list");
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * The owner of the report deletes it; anyone else opens the complaint screen with type 1, the
     * report's id and its position.
     */
    public void deleteOrComplain() {
        if (AccountManager.getInstance(mRootView.getContext()).isSelf(eachOther.getUserId())) {
            deleteDisasterInfo();
        }else {
            ComplainActivity.launch( mRootView.getContext(),1,eachOther.getId(),eachOther.getPosition());
        }
    }

    /**
     * Toggles the pray state on the server, then mirrors the change locally only on success. A
     * result that is not successful changes nothing and shows nothing.
     */
    public void pray() {
        // The report id is turned into a string for this request.
        mModel.saveOrCancelUserPay(eachOther.getId() + "", AccountManager.getInstance(mRootView.getContext()).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResult) {
                        if (baseResult.isSuccess()) {
                            int number = eachOther.getPrayNum();
                            // State 1 becomes 2 and adds a pray, and any other state becomes 1 and
                            // removes one: state 1 with 7 prays gives state 2 with 8, and a second
                            // toggle gives back state 1 with 7.
                            if (eachOther.getState() == 1) {
                                eachOther.setState(2);
                                number++;
                            } else {
                                eachOther.setState(1);
                                number--;
                            }
                            eachOther.setPrayNum(number);
                            mRootView .setPrayState(eachOther.getState());
                            eachOther.setRefreshType(1);
                            EventBus.getDefault().post(eachOther, "refresh_disaster_eachother_list");
                        }
                    }
                });
    }

    /**
     * Listens on the same tag this presenter posts to, so its own type 1 and 2 events reach it
     * too, and they are ignored. Only type 3 is handled. It marks the comment at the event's
     * position as complained when that row is the complained comment (a complaint about the
     * report itself comes on the same tag).
     */
    @Subscriber(tag = "refresh_disaster_eachother_list")
    public void changeTopic(EachOther eachOther) {
        // The size check keeps get from throwing when the list has shrunk since the event's
        // position was recorded, and the id check skips the update when a different row now sits
        // at that position.
        if (eachOther.getRefreshType() == 3 && eachOther.getPosition() < mAdapter.getData().size()
                && mAdapter.getData().get(eachOther.getPosition()).getId() == eachOther.getId()) {
            mAdapter.getData().get(eachOther.getPosition()).setComplainState(1);
            mAdapter.notifyItemChanged(eachOther.getPosition());
        }
    }

    /**
     * Runs when the owner reaches ON_CREATE and does nothing there.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }


}
