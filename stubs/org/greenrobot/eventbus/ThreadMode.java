// Stand-in for greenrobot EventBus's ThreadMode: the thread a subscriber is called on.
package org.greenrobot.eventbus;

public enum ThreadMode { POSTING, MAIN }
