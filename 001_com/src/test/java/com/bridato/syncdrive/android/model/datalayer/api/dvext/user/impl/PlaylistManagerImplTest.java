package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistNode;
import com.garvimex.android.minonia.scheduler.SNCRNotificationConfigurator;
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/** Playlist elements fetched from the vault's playlist service, over the cloud SDK's graph. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistManagerImplTest {

    @Test
    public void theElementsOfAPlaylistFetchedByItsUidCarryThatUidAsTheirParent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SNCRNotificationConfigurator notifications = new SNCRNotificationConfigurator();
        notifications.application = app;
        DaggerCloudSdkComponent c = (DaggerCloudSdkComponent) DaggerCloudSdkComponent.builder()
                .application(app).notificationBuildService(notifications)
                .debuggable(false).build();
        String xml = "<playlist totalCount=\"1\"><playlistElement><title>Song</title>"
                + "</playlistElement></playlist>";
        Call<?> call = (Call<?>) Proxy.newProxyInstance(Call.class.getClassLoader(),
                new Class<?>[] {Call.class}, (proxy, method, args) ->
                        "execute".equals(method.getName())
                                ? Response.success(ResponseBody.create(null, xml)) : null);
        PlayListApi api = (PlayListApi) Proxy.newProxyInstance(PlayListApi.class.getClassLoader(),
                new Class<?>[] {PlayListApi.class}, (proxy, method, args) -> call);
        PlaylistManagerImpl manager = new PlaylistManagerImpl(c.apiConfigManagerProvider.get(),
                c.atpAuthenticationManagerProvider.get(), c.logProvider.get(), c.converter2.get(),
                c.xmlPlaylistParserFactoryProvider.get(), () -> api,
                c.requestHeaderBuilderProvider.get(), c.playlistServiceProvider.get(),
                c.clientSyncDataHelperProvider.get(), c.playlistUtilProvider.get());
        PlaylistDefinitionParameters parameters = new PlaylistDefinitionParameters();
        parameters.specificPlaylistUID = "pl-42";

        PlaylistNode node = manager.getPlaylistNode(parameters, true);

        assertEquals(1, node.elements.size());
        assertEquals("pl-42", node.elements.get(0).parentId);
        assertEquals(null, node.elements.get(0).createdDate);
    }
}
