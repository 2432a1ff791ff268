/*
 * Detects the current ConnectionType on a background AsyncTask and hands it to the VPN manager.
 * onStartJob injects dependencies first, then returns true so the job stays held. When the task
 * finishes, onPostExecute calls jobFinished and schedules the next job, which forms a repeating
 * chain.
 */
package mms.com.mpw.infrastructure;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;

import util.log.Logger;

import javax.inject.Inject;

import mms.com.mpw.app.MpwApplication;

/**
 * Background process to detect Connection Type
 */
public class NetworkAnalyzerJobService extends JobService {

    @Inject
    VpnManager vpnManager;

    @Override
    public boolean onStartJob(final JobParameters params) {
        ((MpwApplication)getApplicationContext()).appComponent.inject(this);
        // Injection must come before this point, because the task, onPostExecute and onStopJob all
        // use vpnManager.
        new AnalyzeTask() {
            @Override
            protected final void onPostExecute(Object o) {
                jobFinished(params, true);
                // The manager's package-visible context is reached through the cast to
                // VpnManagerImpl.
                NetworkAnalyzerJobScheduler.scheduleJob(((VpnManagerImpl)vpnManager).context);
            }
        }.execute();
        // True tells the system that work continues asynchronously until jobFinished is called.
        return true;
    }

    /**
     * Runs when the system stops the job early. It reschedules and asks the system to retry only
     * while auto mode is on.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.log("onStopJob. Job with id = %d has been stopped", params.getJobId());
        if (vpnManager.isAutoMode()) {
            Logger.log("onStopJob. AutoMode = true. Trying to reschedule the job.");
            NetworkAnalyzerJobScheduler.scheduleJob(((VpnManagerImpl)vpnManager).context);
        }
        return vpnManager.isAutoMode();
    }

    class AnalyzeTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // Runs off the main thread, so onConnectionTypeChanged is called from here on a
            // background thread; onPostExecute ignores the returned value.
            ConnectionType type = NetworkTypeDetector.detectNetworkType(((VpnManagerImpl)vpnManager).context);
            vpnManager.onConnectionTypeChanged(type);
            return true;
        }
    }
}
