/*
 * Answers Messenger requests from an SDK client, keyed by msg.what, on one HandlerThread's looper.
 * Most requests build a reply bundle at once and send it back through msg.replyTo with the same
 * what code. Thumbnail (5000) and preview (6000) requests reply later: a BitmapLoadedCallback
 * sends the bitmap once it has loaded, first trying a locally cached file found by checksum and
 * then a remote URL. The share request (2000) reads file rows through a ContentResolver, creates a
 * share on the server and returns one URL and auth string for each content token.
 */
package com.bridato.syncdrive.android.model.sdk;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.cs.ShareManager;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaContent;
import com.bridato.syncdrive.android.model.share.RemoteShareTokenController;
import com.bridato.syncdrive.android.model.sncConfiguration.SslPinBlockAndRecoveryHandler;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultContract;
import com.bridato.syncdrive.android.network.model.share.Link;
import com.bridato.syncdrive.android.network.model.share.Resource;
import com.bridato.syncdrive.android.network.model.share.Share;
import com.minonia.android.util.Log;
import com.minonia.cloud.sdk.Customer;
import com.minonia.cloud.sdk.MediaProviderInformation;
import com.minonia.cloud.sdk.ShareInfo;
import com.minonia.mockable.android.os.BundleFactory;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.syncdrive.android.image.ImageManager;
import com.minonia.syncdrive.android.image.util.BitmapLoadedCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class CloudInterfaceServiceHandler extends Handler
{

    public Log log;

    /**
     * Its query URI is used to look up rows for share requests, and its content URI is sent in the
     * media provider reply.
     */
    public final VaultContract.File file;

    public BundleFactory bundleFactory;

    public final ImageManager imageManager;

    public final ApiConfigManager apiConfigManager;

    public final FileContentMapper fileContentMapper;

    public AuthenticationManager authenticationManager;

    public Converter converter;

    public ShareManager shareManager;

    /**
     * Replaced by the data of each new message, so callbacks that finish later use the tokens they
     * captured and never read this field.
     */
    public Bundle requestData;

    public ThumbnailBuilder thumbnailBuilder;

    public TextUtils textUtils;

    /**
     * Held weakly, so loading and queries get null once the context has been collected.
     */
    public WeakReference<Context> contextRef;

    public RemoteShareTokenController shareTokenController;

    public final SslPinBlockAndRecoveryHandler sslPinHandler;

    public final VaultContract.PrintFolder printFolder;

    /**
     * Source-retention marker for the bitmap reply codes, 5000 and 6000; the compiler does not
     * check it and it is gone at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BitmapResponse{}

    public CloudInterfaceServiceHandler(Context context, VaultContract.File file, BundleFactory bundleFactory,
                                        ShareManager shareManager, AuthenticationManager authenticationManager,
                                        Converter converter, RemoteShareTokenController tokenController,
                                        HandlerThread handlerThread, TextUtils textUtils,
                                        ThumbnailBuilder thumbnailBuilder, Log log, ImageManager imageManager,
                                        ApiConfigManager apiConfigManager, FileContentMapper fileContentMapper,
                                        SslPinBlockAndRecoveryHandler sslPinBlockAndRecoveryHandler,
                                        VaultContract.PrintFolder printFolder)
    {
        // Every message is handled in order on the given thread, which must already be started so
        // that its looper exists.
        super(handlerThread.getLooper());
        this.contextRef = new WeakReference<>(context);
        this.file = file;
        this.bundleFactory = bundleFactory;
        this.shareManager = shareManager;
        this.authenticationManager = authenticationManager;
        this.converter = converter;
        this.shareTokenController = tokenController;
        this.textUtils = textUtils;
        this.thumbnailBuilder = thumbnailBuilder;
        this.log = log;
        this.imageManager = imageManager;
        this.apiConfigManager = apiConfigManager;
        this.fileContentMapper = fileContentMapper;
        this.sslPinHandler = sslPinBlockAndRecoveryHandler;
        this.printFolder = printFolder;
    }

    /**
     * Sends a loaded bitmap back to the client; the key names in the bundle depend on the code,
     * and the token lets the client match the reply to its request.
     */
    public void sendBitmapResponse(@BitmapResponse int messengerCode, Bitmap bitmap, String token,
                                   Messenger replyMessenger)
    {
        final Bundle bitmapResponseBundle = bundleFactory.create();
        String bitmapKey;
        String tokenKey;
        // 5000 selects the thumbnail keys and 6000 the preview keys.
        switch (messengerCode)
        {
            case 5000:
            {
                bitmapKey = "thumbnail_bitmap_key";
                tokenKey = "thumbnail_token_key";
            }
            break;
            case 6000:
            {
                bitmapKey = "preview_bitmap_key";
                tokenKey = "preview_token_key";
            }
            break;
            default:
            {
                // Any other code is logged and no reply is sent.
                log.d("CloudInterfaceServiceHandler", "Wrong bitmap response type : %d", messengerCode);
                return;
            }
        }
        // The bitmap may be null when loading failed, and the reply is still sent with the null
        // value.
        bitmapResponseBundle.putParcelable(bitmapKey, bitmap);
        bitmapResponseBundle.putString(tokenKey, token);
        Message reply = Message.obtain(null, messengerCode);
        if(reply != null)
        {
            sendReply(replyMessenger, reply, bitmapResponseBundle);
        }
    }

    @Override
    public void handleMessage(final Message msg)
    {

        final Messenger replyMessenger = msg.replyTo;
        // Kept in the field for the rest of this call; the key is read here for the version check
        // in case 0.
        requestData = msg.getData();
        final String key = requestData.getString("api_key");
        final Bundle replyBundle = bundleFactory.create();
        // A null reply means no reply is sent at the end; the 5000 and 6000 cases leave it null
        // because their callbacks reply later.
        Message reply = null;
        switch (msg.what)
        {
            // Tells the client whether the print folder is enabled.
            case 8000:
            {
                final boolean isPrintServiceAllowed = apiConfigManager.isPrintFolderEnabled();
                replyBundle.putBoolean("print_folder_flag", isPrintServiceAllowed);
                reply = Message.obtain(null, 8000);
            }
            break;
            // Tells the client whether SSL pinning has recorded any failed domains.
            case 7000:
            {
                final boolean hostMayBeInvalid = sslPinHandler.hasFailedDomains();
                replyBundle.putBoolean("pin_mismatch_key",hostMayBeInvalid);
                reply = Message.obtain(null, 7000);
            }
            break;
            // Preview requests are loaded at a fixed 1080 by 1080.
            case 6000:
            {
                final String token = requestData.getString("preview_token_key");
                final String checksum = requestData.getString("preview_checksum_key");
                log.d("CloudInterfaceServiceHandler", "got preview image request : %s", token);
                final BitmapLoadedCallback callback = new BitmapLoadedCallback()
                {
                    @Override
                    public void onBitmapLoaded(@Nullable Bitmap bitmap, @Nullable Exception e)
                    {
                        log.d("CloudInterfaceServiceHandler", "send preview image back to SDK : %s", token);
                        sendBitmapResponse(6000, bitmap, token, replyMessenger);
                    }
                };
                // When a cached file exists for the checksum it is used and no remote URL is
                // built.
                if(!loadLocalImage(checksum, callback, 1080, 1080))
                {
                    final String thumbnailLink = thumbnailBuilder.buildThumbnailUrl(token, 1080, 1080);
                    log.d("CloudInterfaceServiceHandler", "get remote preview %s", thumbnailLink);
                    loadRemoteImage(checksum, thumbnailLink, 1080, 1080, callback);
                }
            }
            break;
            // Same flow as the preview case, but the size comes from ApiConfigManager and the link
            // comes from buildThumbnailLinkString.
            case 5000:
            {
                final String token = requestData.getString("thumbnail_token_key");
                final String checkSum = requestData.getString("thumbnail_checksum_key");
                log.d("CloudInterfaceServiceHandler", "got thumbnail request : %s", token);
                final BitmapLoadedCallback callback = new BitmapLoadedCallback()
                {
                    @Override
                    public void onBitmapLoaded(@Nullable Bitmap bitmap, @Nullable Exception e)
                    {
                        log.d("CloudInterfaceServiceHandler", "send thumbnail back to SDK : %s", token);
                        sendBitmapResponse(5000, bitmap, token, replyMessenger);
                    }
                };
                int width = apiConfigManager.getThumbnailWidth();
                int height = apiConfigManager.getThumbnailHeight();
                if(!loadLocalImage(checkSum, callback, width, height))
                {
                    final String thumbnailLink = thumbnailBuilder.buildThumbnailLinkString(token,width, height);
                    log.d("CloudInterfaceServiceHandler", "get remote thumbnail %s", thumbnailLink);
                    loadRemoteImage(checkSum, thumbnailLink,width, height, callback);
                }
            }
            break;
            // Replies at once with a thumbnail link and loads no bitmap.
            case 4000:
            {
                final String token = requestData.getString("thumbnail_token_key");
                final String checkSum = requestData.getString("thumbnail_checksum_key");
                final boolean needSquareThumbnail = requestData.getBoolean("thumbnail_square_key");
                log.d("CloudInterfaceServiceHandler", "got Thumbnail request : %s", token);
                // The square flag is inverted before it is passed, so a request for a square
                // thumbnail passes false.
                final String uri = thumbnailBuilder.createThumbnailLink(checkSum, token, 1, !needSquareThumbnail);
                replyBundle.putString("thumbnail_uri_key", uri);
                replyBundle.putString("thumbnail_token_key", token);
                reply = Message.obtain(null, 4000);
                log.d("CloudInterfaceServiceHandler", "send Thumbnail back to SDK : %s", token);
            }
            break;
            // Replies with a Customer whose email and name are fixed strings.
            case 3000:
            {
                Customer customer = new Customer();
                customer.setEmail("dummy lcid");
                customer.setName("dummy mdn");

                replyBundle.putParcelable("customer", customer);

                reply = Message.obtain(null, 3000);
            }
            break;
            // Always replies; the third_party_token entry is added only when library_version is 4
            // and api_key equals "dev".
            case 0:
            {
                int version = requestData.getInt("library_version");
                if(key != null && 4 == version && "dev".equals(key))
                {
                    replyBundle.putString("third_party_token", "dummy third party token");
                }

                reply = Message.obtain(null, 0);
            }
            break;
            // Replies with provider information built only from fixed strings and the two content
            // URIs.
            case 1000:
            {
                log.d("CloudInterfaceServiceHandler", "send MediaProviderInfo back to SDK");

                MediaProviderInformation mediaProviderInformation = new MediaProviderInformation();
                // Each setter stores a column-name string and not a value of its named kind, so
                // the client must read these fields with the same mapping; changing a string here
                // changes what the client gets.
                mediaProviderInformation.setProviderName("_id");
                mediaProviderInformation.setAuthUrl("checksum");
                mediaProviderInformation.setLoginUrl("contentToken");
                mediaProviderInformation.setRefreshToken("extension");
                mediaProviderInformation.setAccessToken("height");
                mediaProviderInformation.setTokenType("name");
                mediaProviderInformation.setLogoutUrl("size");
                mediaProviderInformation.setScope("timelineDate");
                mediaProviderInformation.setExpiresAt("versionCreated");
                mediaProviderInformation.setUserName("width");
                mediaProviderInformation.setRedirectUrl("square_thumbnail");
                mediaProviderInformation.setIconUrl("aspect_thumbnail");
                mediaProviderInformation.setProviderId(file.getContentUri().toString());
                mediaProviderInformation.setClientId(printFolder.getContentUri().toString());
                mediaProviderInformation.setApiUrl("orientation");

                replyBundle.putParcelable("media_provider_information", mediaProviderInformation);
                reply = Message.obtain(null, 1000);
            }
            break;
            // Needs the "selected_media_content_tokens" list in the request; the reply always
            // carries a "share" entry, which is null when creation failed.
            case 2000:
            {
                log.d("CloudInterfaceServiceHandler", "send Share back to SDK");

                List<String> contentTokens = requestData.getStringArrayList("selected_media_content_tokens");
                Map<String, ShareInfo> shareMap = new HashMap<>();
                Share createdShare = null;
                com.minonia.cloud.sdk.Share share = null;
                String shareToken = null;

                List<Resource> resources = new ArrayList<>();
                // The tokens are used directly as the query's selection arguments, in the same
                // order as the placeholders.
                String[] selectionArgs = contentTokens.toArray(new String[contentTokens.size()]);
                final ContentResolver contentResolver = contextRef.get().getContentResolver();

                // one "?" placeholder per selected content token
                List<String> idPlaceHolders = new ArrayList<>();
                // One placeholder per token, so three tokens give the clause contentToken in
                // (?,?,?).
                for(String contentToken : contentTokens)
                {
                    idPlaceHolders.add("?");
                }
                String[] projections = new String[] {
                        "name", "contentToken", "mimeType",
                        "size", "repository", "parentPath"
                };
                String whereClause = "contentToken" + " in (" + textUtils.join(",", idPlaceHolders) + ")";
                // Only rows whose contentToken matches one of the selected tokens come back;
                // tokens with no row give no resource.
                final Cursor c = contentResolver.query(file.getQueryUri(), projections, whereClause, selectionArgs, null);
                while(c.moveToNext())
                {
                    final Resource resource = new Resource();
                    resource.setName(c.getString(c.getColumnIndex("name")));
                    resource.setContentToken(c.getString(c.getColumnIndex("contentToken")));
                    resource.setMimeType(c.getString(c.getColumnIndex("mimeType")));
                    resource.setType("file");
                    resource.setSubType("image");
                    resource.setSize(c.getLong(c.getColumnIndex("size")));
                    resource.setLocation(String.format("%s%s:%s", "dv-file://",
                           authenticationManager.getUserUid(), converter.convertPath(String.format("%s%s/%s",
                           c.getString(c.getColumnIndex("repository")),
                           c.getString(c.getColumnIndex("parentPath")), resource.getName()))));
                    resources.add(resource);

                }
                // The cursor is closed before the network calls that follow.
                c.close();

                // Any exception from share creation or from fetching the token is logged, and it
                // leaves createdShare or shareToken null.
                try
                {
                    createdShare = shareManager.createShare(resources, 3600);
                    shareToken = shareTokenController.fetchShareAuthToken(createdShare.getUid());
                    log.d("CloudInterfaceServiceHandler", "share will expires in %d secs", createdShare.getExpiresIn());
                }
                catch (Exception e)
                {
                    log.e("CloudInterfaceServiceHandler", "exception while getting share token", e);
                }
                // The share map is built only when both the share and its token exist.
                if(createdShare != null && shareToken != null)
                {
                    for(Resource contentShare : createdShare.getResource())
                    {
                        StringBuilder shareUrl = new StringBuilder();
                        contentShare.getLocation();
                        // Each link whose rel is "dv" adds its href followed by
                        // /file/content?uri=; with no such link the URL is just the encoded
                        // location.
                        for (Link link: contentShare.getLinks())
                        {
                            if ("dv".equals(link.getRel()))
                            {
                                shareUrl.append(link.getHref()).append("/file/content?uri=");
                            }
                        }
                        String encode;
                        // The whole location is URL-encoded, so its ':' and '/' characters are
                        // safe in the query parameter.
                        encode = URLEncoder.encode(contentShare.getLocation());
                        shareUrl.append(encode);
                        // Every entry in the share uses the same token, wrapped in a quoted NWB
                        // header value.
                        String shareAuthToken = String.format("NWB token=\"%s\" authVersion=\"1.0\"", shareToken);
                        // Keyed by content token, so a duplicate token keeps only its last entry.
                        shareMap.put(contentShare.getContentToken(), new ShareInfo(shareAuthToken, shareUrl.toString()));
                    }
                    share = new com.minonia.cloud.sdk.Share(shareMap);
                }
                replyBundle.putParcelable("share", share);
                reply = Message.obtain(null, 2000);
            }
            break;
            // Unknown codes are logged and get no reply.
            default:
            {
                log.d("CloudInterfaceServiceHandler", "The message %d is not supported", msg.what);
            }
        }

        if(reply != null)
        {
            sendReply(replyMessenger, reply, replyBundle);
        }
    }

    /**
     * Attaches the bundle and sends it; a RemoteException, such as when the client process has
     * died, is logged and the reply is lost.
     */
    public final void sendReply(Messenger replyMessenger, Message reply, Bundle replyBundle)
    {
        reply.setData(replyBundle);
        try
        {
            replyMessenger.send(reply);
        } catch (RemoteException e)
        {
            log.e("CloudInterfaceServiceHandler", "Exception on sending reply to third party", e);
        }
    }

    /**
     * Wraps the checksum and URL in a MediaContent so ImageManager can fetch the image and call
     * back when it is done.
     */
    public void loadRemoteImage(final String checkSum, final String uri,
                                   final int width, final int height, final BitmapLoadedCallback callback)
    {
        Context context = contextRef.get();
        MediaContent content = new MediaContent(checkSum, uri, fileContentMapper);
        imageManager.loadBitmap(context, content, callback, width, height);
    }

    /**
     * Looks up a cached image path by checksum; a non-empty path starts loading from that file and
     * returns true, and a null or empty path returns false so the caller loads the remote image.
     */
    public final boolean loadLocalImage(String checkSum, BitmapLoadedCallback callback, int width, int height)
    {
        String filePath = thumbnailBuilder.loadCachedValue(checkSum, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
        if(!textUtils.isEmpty(filePath))
        {
            log.d("CloudInterfaceServiceHandler", "get local image %s", filePath);
            Context context = contextRef.get();
            imageManager.loadBitmapFromPath(context, filePath, callback, width, height);
            return true;
        }
        return false;
    }

}
