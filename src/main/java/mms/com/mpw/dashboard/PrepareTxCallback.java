/*
 * Handles the backend's prepare-transaction reply by storing the returned payload on the presenter
 * and starting the matching Google Play purchase or subscription flow through the presenter's
 * billing client.
 */
package mms.com.mpw.dashboard;

import com.anjlab.android.iab.v3.SkuDetails;
import com.mymobilesecurity.kchiing.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mms.com.mpw.network.PrepareTxResponse;

final class PrepareTxCallback implements Callback<PrepareTxResponse> {
    final DashboardPresenter presenter;
    final SkuDetails purchase;

    PrepareTxCallback(DashboardPresenter presenter, SkuDetails purchase) {
        super();
        this.presenter = presenter;
        this.purchase = purchase;
    }

    @Override
    public void onFailure(Call<PrepareTxResponse> call, Throwable t) {
        ((DashboardContract.View) presenter.getView()).showToast(R.string.error_no_internet);
    }

    @Override
    public void onResponse(Response<PrepareTxResponse> response) {
        PrepareTxResponse body = response.body();
        int responseCode = response.code();
        int prepareTxRes = body.getStatusCode();
        if (responseCode == 200 && prepareTxRes == 0) {
            // Without a payload no Play flow is started at all.
            if(body.getPayload() == null)
                return;

            // Kept on the presenter so processTX later sends the same payload to the backend with
            // the finished purchase.
            presenter.developerPayload = body.getPayload();
            if (!purchase.isSubscription) {
                presenter.billingClient.purchase(presenter.activity, purchase.productId, presenter.developerPayload);
                return;
            }
            presenter.billingClient.subscribe(presenter.activity, purchase.productId, presenter.developerPayload);
        }
    }
}
