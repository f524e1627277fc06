/*
 * Runs a screen-sharing session from a started service. createIntent packs the capture grant,
 * name, email, mode flag and SessionConfig into extras, and leaves the listener, activity and
 * helper in static fields. onStartCommand copies those statics into instance fields and starts
 * either a realtime or a replay session, passing forwardingListener. For this to work,
 * createIntent must run before the service is started; onDestroy clears both the static and the
 * instance copies.
 */
package lorbelio.io.screenshare.androidsdk;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class RcrsvFullDeviceService
  extends Service
{
  /**
   * Only the first start command handled by an instance reads the extras and starts a session.
   * Later commands return without doing anything.
   */
  private boolean started = false;
  private RcrsvSession.SessionListener listener = null;
  private static RcrsvSession.SessionListener sessionListener = null;
  private Activity activity = null;
  private static Activity sessionActivity = null;
  private Listener helper = null;
  private static Listener sessionHelper = null;
  // forwards session events to the caller's listener
  private final RcrsvSession.SessionListener forwardingListener = new RcrsvSession.SessionListener()
  {
    public void onSharingStarted()
    {
      listener.onSharingStarted();
    }
    
    public void onSharingEnded()
    {
      listener.onSharingEnded();
      stopSelf();
    }
    
    public void onFailed(String reason)
    {
      listener.onFailed(reason);
    }
    
    public void startSession()
    {
      listener.startSession();
    }
    
    public void endSession()
    {
      listener.endSession();
    }
    
    public void onSessionInfo(RemotePointer sessionInfo)
    {
      listener.onSessionInfo(sessionInfo);
    }
  };
  
  static Intent createIntent(SessionConfig config, Context context, int resultCode, Intent data, String sName, String email, boolean isRealtime, RcrsvSession.SessionListener sessionListener, Activity activity, Listener helper)
  {
    Intent intent = new Intent(context, RcrsvFullDeviceService.class);
    intent.putExtra("result-code", resultCode);
    intent.putExtra("data", data);
    intent.putExtra("name", sName);
    intent.putExtra("email", email);
    intent.putExtra("isRealtime", isRealtime);
    intent.putExtra("rcrsvConfig", config);
    RcrsvFullDeviceService.sessionListener = sessionListener;
    sessionActivity = activity;
    sessionHelper = helper;
    return intent;
  }
  
  public IBinder onBind(Intent intent)
  {
    // The service is meant to be started only, so any attempt to bind fails with an
    // AssertionError.
    throw new AssertionError("RcrsvFullDeviceService.onBind Not Supported.");
  }
  
  public ComponentName startService(Intent paramIntent)
  {
    return super.startService(paramIntent);
  }
  
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    int code = 0;
    Intent data = null;
    boolean isRealtime = false;
    String sName = null;
    String email = null;
    SessionConfig config = null;
    if (!this.started)
    {
      this.started = true;
      code = intent.getIntExtra("result-code", 0);
      data = (Intent)intent.getParcelableExtra("data");
      isRealtime = intent.getBooleanExtra("isRealtime", false);
      sName = intent.getStringExtra("name");
      email = intent.getStringExtra("email");
      config = (SessionConfig)intent.getSerializableExtra("rcrsvConfig");
      // A missing grant aborts the start before any session begins.
      if ((code == Activity.RESULT_CANCELED) || (data == null)) {
        throw new IllegalStateException("Result code or data missing");
      }
      setListener(sessionListener);
      setActivity(sessionActivity);
      setHelper(sessionHelper);
      // Only the replay path receives the helper.
      if (isRealtime)
      {
        RealtimeSession.startSharing(config, sName, email, this.activity, data, code, this.forwardingListener);
      }
      else
      {
        ReplaySession.startFullDevice(config, sName, email, this.activity, this.helper, data, code, this.forwardingListener);
      }
    }
    // START_NOT_STICKY stops the system from restarting the service with a null intent after the
    // process is killed.
    return Service.START_NOT_STICKY;
  }
  
  public void onDestroy()
  {
    this.started = false;
    this.listener = null;
    sessionListener = null;
    sessionActivity = null;
    sessionHelper = null;
    super.onDestroy();
  }
  
  private void setListener(RcrsvSession.SessionListener paramSessionListener)
  {
    this.listener = paramSessionListener;
  }
  
  void setActivity(Activity paramActivity)
  {
    this.activity = paramActivity;
  }
  
  private void setHelper(Listener paramListener)
  {
    this.helper = paramListener;
  }
}
