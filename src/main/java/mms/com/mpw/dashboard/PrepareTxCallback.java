package mms.com.mpw.dashboard;

import com.anjlab.android.iab.v3.SkuDetails;
import com.mymobilesecurity.kchiing.R;

import remote.call.l;

import mms.com.mpw.network.PrepareTxResponse;

final class PrepareTxCallback implements d.d_2<PrepareTxResponse> {
    final DashboardPresenter presenter;
    final SkuDetails purchase;

    PrepareTxCallback(DashboardPresenter presenter, SkuDetails purchase) {
        super();
        this.presenter = presenter;
        this.purchase = purchase;
    }

    @Override
    public void a(d.b_2<PrepareTxResponse> call, Throwable t) {
        ((DashboardContract.View2) presenter.getView()).setIconResource(R.string.error_no_internet);
    }

    @Override
    public void a(l<PrepareTxResponse> response) {
        PrepareTxResponse body = response.b;
        int responseCode = response.a.b_4;
        int prerpareTxRes = body.getStatusCode();
        if (responseCode == 200 && prerpareTxRes == 0) {
            if(body.getPayload() == null)
                return;

            presenter.developerPayload = body.getPayload();
            if (!purchase.isSubscription) {
                presenter.billingClient.purchase(presenter.activity, purchase.productId, presenter.developerPayload);
                return;
            }
            presenter.billingClient.subscribe(presenter.activity, purchase.productId, presenter.developerPayload);
        }
    }
}
