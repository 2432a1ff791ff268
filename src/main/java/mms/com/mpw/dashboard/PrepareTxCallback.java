package mms.com.mpw.dashboard;

import com.b.a.a.a.h;
import com.mymobilesecurity.kchiing.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mms.com.mpw.network.PrepareTxResponse;

final class PrepareTxCallback implements Callback<PrepareTxResponse> {
    final DashboardPresenter presenter;
    final h purchase;

    PrepareTxCallback(DashboardPresenter presenter, h purchase) {
        super();
        this.presenter = presenter;
        this.purchase = purchase;
    }

    @Override
    public void onFailure(Call<PrepareTxResponse> call, Throwable t) {
        ((DashboardContract.View2) presenter.c()).setIconResource(R.string.error_no_internet);
    }

    @Override
    public void onResponse(Response<PrepareTxResponse> response) {
        PrepareTxResponse body = response.body();
        int responseCode = response.code();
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
