/*
 * Assembles Guice modules into sessions. create checks the INTERNET permission and builds a
 * connected module for the API key. On a fresh cached thread pool it then creates the session and
 * posts it to the callback on the main thread. createAppSession builds a session synchronously
 * with the app webservice module. Modules from addModule override the bare session module, modules
 * from addOverrideModule override the connected module, and extensions from useExtension feed both
 * extension loaders.
 */
package com.mivilin.rescuesdk.internal.session;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.common.annotations.VisibleForTesting;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.google.inject.ProvisionException;
import com.google.inject.util.Modules;
import com.mivilin.rescuesdk.api.ext.Extension;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.SessionFactory;
import com.mivilin.rescuesdk.internal.ext.ExtensionLoaderModule;
import com.mivilin.rescuesdk.internal.session.init.WebserviceModule;
import com.mivilin.rescuesdk.internal.session.init.appsession.AppSessionWebserviceModule;
import com.mivilin.rescuesdk.internal.session.init.sdksession.SdkWebserviceModule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SessionFactoryImpl extends SessionFactory {
  /**
   * Applied over the bare module in createBareModule, so bindings here replace the bare session's
   * bindings for the same key.
   */
  private List<Module> modules = new ArrayList<Module>();
  /**
   * Applied one after another over the connected module, so for a key bound in several of them,
   * the last added wins.
   */
  private ArrayList<Module> overrideModules = new ArrayList<Module>();

  /**
   * A set, so registering the same extension class twice keeps one entry.
   */
  private Set<Class<? extends Extension>> extensions = new HashSet<Class<? extends Extension>>();

  private void checkExtension(Class<? extends Extension> extension) {
    ExtensionCompatibilityChecker ecc = new ExtensionCompatibilityChecker();
    ecc.checkCompatibility(extensions, extension);
  }


  public SessionFactory addModule(Module module) {
    modules.add(module);
    return this;
  }

  public SessionFactory addOverrideModule(Module module) {
    overrideModules.add(module);
    return this;
  }

  @Override
  public void create(Context context, String apiKey, SessionCreationCallback callback) {

    // The wrapper holds the application context rather than the caller's, so the session does not
    // retain the passed-in context, e.g. an Activity.
    final Context wrappedContext = getAppContext(context);
    // The permission check runs before the callback check, so a missing INTERNET permission throws
    // even when callback is null.
    SessionFactoryImpl.checkInternetPermission(wrappedContext);

    if (callback == null) {
      throw new IllegalArgumentException("callback must not be null"); //NOPMD
    }

    // A new pool per call; it runs the creation task and is also passed into the session's bare
    // module.
    final ExecutorService executor = Executors.newCachedThreadPool();

    final Module module =
      createConnectedModule(
        new SdkWebserviceModule(apiKey));

    // Creation runs off the calling thread; the callback fires later on the main looper.
    executor.execute(new CreateSessionTask(wrappedContext, callback, module, executor));
  }

  private static void checkInternetPermission(Context context) {
    if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
      != PackageManager.PERMISSION_GRANTED) {
      throw new RuntimeException("missing android.permission.INTERNET");
    }
  }

  private Context getAppContext(Context context) {
    return new ContextWrapper(context.getApplicationContext());
  }

  /**
   * Unlike create, this builds the session on the calling thread and returns it, with no
   * permission check and no callback.
   */
  public Session createAppSession(Context context) {
    final ExecutorService executor = Executors.newCachedThreadPool();
    final Module appModule = createConnectedModule(new AppSessionWebserviceModule());
    return createSession(getAppContext(context), executor, appModule);
  }

  public class CreateSessionTask implements Runnable {

    private Context context;
    private final SessionCreationCallback callback;
    private final Module module;
    private final ExecutorService service;

    private CreateSessionTask(Context context,
                              SessionCreationCallback callback,
                              Module module,
                              ExecutorService service) {
      this.context = context;
      this.callback = callback;
      this.module = module;
      this.service = service;
    }

    @Override
    public void run() {
      // If createSession throws, run ends here and nothing is posted, so the callback is never
      // called for that request.
      final Session session = createSession(context, service, module);
      // run callback in the UI thread
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          notifyCallback(session);
        }
      });
    }

    /**
     * Calls the callback directly on the current thread, skipping the post to the main looper that
     * run uses.
     */
    static void deliverSession(CreateSessionTask task, Session session) {
      task.notifyCallback(session);
    }

    private void notifyCallback(Session session) {
      callback.onSessionCreated(session);
    }
  }

  @VisibleForTesting
  public Session createSession(Context context, ExecutorService executor, Module... additionalModules) {
    Module module = createBareModule(context, executor, additionalModules);
    try {
      // Only ProvisionException is wrapped; other failures while building the injector propagate
      // as Guice throws them.
      Injector injector = Guice.createInjector(module);
      return injector.getInstance(BareSession.class);
    } catch (ProvisionException ex) {
      throw wrapProvisionException(ex);
    }
  }

  public Module createBareModule(Context context, ExecutorService executor, Module... additionalModules) {
    // The extension loader and bare session module are combined first, so the later override with
    // the registered modules can replace bindings from either.
    Module module = Modules.combine(
      new ExtensionLoaderModule(
        extensions,
        new ExtensionLoaderModule.BareModuleStrategy()),
      new BareSessionModule(context, executor, additionalModules));
    module = Modules.override(module).with(modules);
    return module;
  }


  public Module createConnectedModule(Module webserviceModule) {
    // The connected strategy is used here, while createBareModule uses the bare strategy, so the
    // same extensions are loaded through different strategies per module.
    Module connectedModule = new ConnectedSessionModule(new WebserviceModule(webserviceModule));
    connectedModule = Modules.combine(
      connectedModule,
      new ExtensionLoaderModule(extensions, new ExtensionLoaderModule.ConnectedStrategy()));
    // Each pass wraps the previous result; e.g. overrides A then B over base M give
    // override(override(M, A), B), so B wins on shared keys.
    for (Module overrideModule : overrideModules) {
      connectedModule = Modules.override(connectedModule).with(overrideModule);
    }
    return connectedModule;
  }

  private RuntimeException wrapProvisionException(ProvisionException ex) {
    return new RuntimeException("Unable to create Rescue session", ex);
  }


  @Override
  public void useExtension(Class<? extends Extension> extension) {
    // Checks the new extension against those already registered before adding it;
    // ExtensionCompatibilityChecker decides what happens on a conflict.
    checkExtension(extension);
    extensions.add(extension);
  }

}
