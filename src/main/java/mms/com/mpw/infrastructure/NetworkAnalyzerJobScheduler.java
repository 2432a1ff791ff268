/*
 * Schedules a one-off JobScheduler job that runs NetworkAnalyzerJobService once any network is
 * available. The job runs no sooner than 10 seconds and no later than 30 seconds after scheduling.
 */
package mms.com.mpw.infrastructure;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import timber.log.Timber;

final class NetworkAnalyzerJobScheduler {

    /**
     * Keeps the JobInfo built by the latest scheduleJob call, which overwrites it each time.
     */
    static JobInfo jobInfo;

    public static void scheduleJob(Context context) {
        ComponentName serviceName = new ComponentName(context, NetworkAnalyzerJobService.class);
        // The job id is always 0, so scheduling again replaces a job still pending under that id.
        JobInfo.Builder builder = new JobInfo.Builder(0, serviceName);
        builder.setMinimumLatency(10 * 1000);
        builder.setOverrideDeadline(30 * 1000);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);

        jobInfo = builder.build();
        if (jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_FAILURE) {
            Timber.e("Failed to schedule NetworkAnalyzerJobService()");
        } else {
            Timber.d("Scheduled job: %s", jobInfo.toString());
        }
    }
}
