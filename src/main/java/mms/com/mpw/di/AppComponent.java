/*
 * Dagger component interface that lists each class able to receive injected members: dashboard and
 * usage screens, boot and connectivity receivers, a manager service, a network analyzer job, and
 * the signup, login, profile and promotions screens. Each inject overload fills the members of the
 * instance passed in. The generated implementation is built in MpwApplication.onCreate and kept in
 * its appComponent field, so inject calls work only after that method has run.
 */
package mms.com.mpw.di;

import javax.inject.Singleton;

import mms.com.mpw.dashboard.DashboardFragment;
import mms.com.mpw.dashboard.DevNewFeatureDashboardActivity;
import mms.com.mpw.dashboard.NewDashboardActivity;
import mms.com.mpw.dashboard.NewDashboardFragment;
import mms.com.mpw.infrastructure.BootCompletedReceiver;
import mms.com.mpw.infrastructure.ConnectionChangeReceiver;
import mms.com.mpw.infrastructure.ManagerService;
import mms.com.mpw.infrastructure.NetworkAnalyzerJobService;
import mms.com.mpw.login.LoginActivity;
import mms.com.mpw.profile.DevProfileActivity;
import mms.com.mpw.profile.ProfileSetupActivity;
import mms.com.mpw.promotions.PromotionsDaysActivity;
import mms.com.mpw.promotions.PromotionsDaysMediationActivity;
import mms.com.mpw.signup.SignupActivity;
import mms.com.mpw.usage.GlobalStatsActivity;
import mms.com.mpw.usage.UsageFragment;

@Singleton
public interface AppComponent {

  void inject(DashboardFragment dashboardFragment);
    void inject(NewDashboardFragment newDashboardFragment);
    void inject(NewDashboardActivity newDashboardActivity);
    void inject(DevNewFeatureDashboardActivity devNewFeatureDashboardActivity);
  void inject(UsageFragment usageFragment);
  void inject(BootCompletedReceiver bootCompletedReceiver);
  void inject(ConnectionChangeReceiver connectionChangeReceiver);
  void inject(ManagerService managerService);
  void inject(GlobalStatsActivity globalStatsActivity);
  void inject(NetworkAnalyzerJobService networkAnalyzerJobService);
  void inject(SignupActivity signupActivity);
  void inject(PromotionsDaysActivity promotionsDaysActivity);
  void inject(PromotionsDaysMediationActivity promotionsDaysMediationActivity);
  void inject(ProfileSetupActivity profileSetupActivity);
  void inject(DevProfileActivity devProfileActivity);
  void inject(LoginActivity loginActivity);
}
