package mms.com.mpw.dashboard;

import com.b.a.a.a.h;
import com.mymobilesecurity.kchiing.R;

import remote.call.l;

import mms.com.mpw.network.PrepareTxResponse;

final class PrepareTxCallback implements d.d_2<PrepareTxResponse> {
    final DashboardPresenter presenter;
    final h purchase;

    PrepareTxCallback(DashboardPresenter presenter, h purchase) {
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
            if (!purchase.d) {
                presenter.billingClient.a(presenter.activity, purchase.a, presenter.developerPayload);
                return;
            }
            presenter.billingClient.b(presenter.activity, purchase.a, presenter.developerPayload);
        }
    }
}
