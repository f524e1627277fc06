/*
 * Creates, lists and fetches the user's repositories in the vault through synchronous Retrofit
 * calls. Each request first makes the authentication manager fetch tokens if needed, then adds
 * auth headers and builds the repository URL from the user id. The read calls do this through
 * repositoryUrl, and the create paths do it inline. create() picks one of three request forms
 * based on the query and the injected client attributes. The injected Log and
 * AuthenticationManager are cast to LogImpl and ATPAuthenticationManagerImpl, so any other
 * implementation fails with ClassCastException.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RepositoryRequestBuilder;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import retrofit2.Call;

public class RepositoryManagerImpl implements RepositoryManager {
    public final Log log;
    public final AuthenticationManager authManager;
    public final RepositoryRequestBuilder requestBuilder;
    public final ApiConfigManager apiConfigManager;
    public final Provider<DvApi> dvApiProvider;
    /**
     * The injected "repository-client-attributes" map. create() sends a query's own attributes
     * without replacing it, so it stays the same for later calls on this instance.
     */
    public Map clientAttributes;

    @Inject
    public RepositoryManagerImpl(Log log,
                                 AuthenticationManager authManager,
                                 RepositoryRequestBuilder requestBuilder,
                                 ApiConfigManager apiConfigManager,
                                 Provider<DvApi> dvApiProvider,
                                 @Named("repository-client-attributes") Map<String, String> attributes) {
        this.log = log;
        this.authManager = authManager;
        this.apiConfigManager = apiConfigManager;
        this.requestBuilder = requestBuilder;
        this.dvApiProvider = dvApiProvider;
        this.clientAttributes = attributes;
    }

    @Override
    public final void createDefaultRepository() throws ModelException {
        // The query gets only the configured name. No type is set here, so the type sent is
        // whatever ItemRepositoryQuery holds by default.
        ItemRepositoryQuery query = new ItemRepositoryQuery();
        query.setName(apiConfigManager.getRepositoryName());
        // Because the name is the configured one, create() sends the injected attributes whenever
        // that map is non-empty and the name is not null. A null result is only logged, so this
        // method returns normally even when nothing was created.
        Repository repository = create(query);
        ((LogImpl) log).debug("RepositoryManagerImpl", "createDefaultRepository(): %s", repository);
    }

    /**
     * Returns the created Repository, or null when the call throws IOException or returns no
     * response. Retrofit's body() is also null for unsuccessful HTTP responses. A failed token
     * request throws ModelException.
     */
    public final Repository create(ItemRepositoryQuery query) throws ModelException {
        // Check for meta data
        if (!clientAttributes.isEmpty() && query.getName() != null &&
                query.getName().equalsIgnoreCase(apiConfigManager.getRepositoryName())) {
            // Example: with configured name "Phone", query name "phone" and a non-empty injected
            // map, the case-insensitive match sends the injected map, and any attributes on the
            // query are ignored.
            return createRepositoryWithAttributes(query, clientAttributes);
        }
        // Query attributes go into a new map. If a name appears twice, the later content wins.
        // The map is local, so a later create() for the configured repository name still sends
        // the injected attributes.
        if (query.getAttributes() != null) {
            Map queryAttributes = new HashMap();
            for (ClientAttribute attribute : query.getAttributes()) {
                queryAttributes.put(attribute.getName(), attribute.getContent());
            }
            // A non-null but empty attribute list still takes this route. It sends an empty
            // attribute list inside the model instead of using the form request below.
            return createRepositoryWithAttributes(query, queryAttributes);
        }

        ATPAuthenticationManagerImpl authManagerImpl = (ATPAuthenticationManagerImpl) authManager;
        // Tokens are requested when missing before the user id is read, so the URL is built for
        // the signed-in user.
        authManagerImpl.getAuthTokenIfNeeded();
        String authToken = authManagerImpl.getUserUid();
        String url = requestBuilder.buildUrl(apiConfigManager, authToken);

        Map<String, String> headerMap = new HashMap<>();
        // The Content-Type is put after the auth headers, so it replaces any Content-Type they
        // carry.
        requestBuilder.requestHeaderBuilder.addAuthHeaders(headerMap, true);
        headerMap.put("Content-Type", "application/x-www-form-urlencoded");
        // This overload sends only the name and type, with no attributes.
        Call<Repository> call = dvApiProvider.get().createRepository(url, headerMap,
                query.getName(), query.getType());

        Repository repository = null;
        try {
            retrofit2.Response<Repository> response = call.execute();
            if (response != null) {
                repository = response.body();
            }
        } catch (IOException exc) {
            ((LogImpl) log).error("RepositoryManagerImpl", "ERROR in create()", exc, new Object[0]);
        }
        return repository;
    }

    /**
     * Sends a Repository model carrying the name, the type and the given attributes, after the
     * same token and URL steps as create(). A null map leaves the model's attributes unset, and an
     * empty map sends an empty list.
     */
    public final Repository createRepositoryWithAttributes(ItemRepositoryQuery query, Map attributes) throws ModelException {
        Repository repository = null;
        Call<Repository> call;
        String url;
        ATPAuthenticationManagerImpl authManagerImpl = (ATPAuthenticationManagerImpl) authManager;
        authManagerImpl.getAuthTokenIfNeeded();
        String authToken = authManagerImpl.getUserUid();
        url = requestBuilder.buildUrl(apiConfigManager, authToken);

        Repository model = new Repository();
        model.setName(query.getName());
        model.setType(query.getType());
        if (attributes != null) {
            // Map entries become ClientAttribute objects in the map's iteration order, which
            // HashMap does not define. Keys and values must be Strings, or the casts throw
            // ClassCastException.
            ArrayList attribList = new ArrayList<>(attributes.size());
            Iterator iterator = attributes.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry)iterator.next();
                ClientAttribute clientAttribute = new ClientAttribute();
                clientAttribute.setName((String) pair.getKey());
                clientAttribute.setContent((String) pair.getValue());
                attribList.add(clientAttribute);
            }
            model.setAttributes(attribList);
        }

        Map<String, String> headerMap = new HashMap<>();
        requestBuilder.requestHeaderBuilder.addAuthHeaders(headerMap, true);
        // Unlike the form request in create(), the Content-Type here is taken from
        // apiConfigManager.acceptHeaderValue.
        headerMap.put("Content-Type", apiConfigManager.acceptHeaderValue);
        call = dvApiProvider.get().createRepository(url, headerMap, model);
        try {
            retrofit2.Response<Repository> response = call.execute();
            if (response != null) {
                repository = response.body();
            }
        } catch (IOException exc) {
            ((LogImpl) log).error("RepositoryManagerImpl", "ERROR in create()", exc, new Object[0]);
        }
        return repository;
    }

    /** The repository URL for the current tokens, and the auth headers for it. */
    private String repositoryUrl(Map<String, String> headerMap) throws ModelException {
        ATPAuthenticationManagerImpl authManagerImpl = (ATPAuthenticationManagerImpl) authManager;
        authManagerImpl.getAuthTokenIfNeeded();
        // The headerMap argument is filled as a side effect, so each caller passes a new empty map
        // and sends that same map with its request.
        requestBuilder.requestHeaderBuilder.addAuthHeaders(headerMap, true);
        return requestBuilder.buildUrl(apiConfigManager, authManagerImpl.getUserUid());
    }

    @Override
    public final Repositories getRepositories() throws ModelException {
        Map<String, String> headerMap = new HashMap<>();
        String url = repositoryUrl(headerMap);
        try {
            retrofit2.Response<Repositories> response = dvApiProvider.get().listRepositories(url, headerMap).execute();
            // Any answer outside 200 to 299 becomes a ModelException carrying the HTTP code and
            // message. A successful answer with no body returns null.
            if (!response.isSuccessful()) {
                throw new ModelException(response.code(), response.message());
            }
            return response.body();
        } catch (IOException exc) {
            ((LogImpl) log).error("RepositoryManagerImpl", "ERROR in getRepositories()", exc, new Object[0]);
            // Network failures are logged and then rethrown as err_io, with the cause kept.
            throw new ModelException("err_io", exc.getMessage(), exc);
        }
    }

    @Override
    public final void refresh() throws ModelException {
        // The list is fetched and logged but not stored, and a failure propagates from
        // getRepositories().
        Repositories repositories = getRepositories();
        ((LogImpl) log).debug("RepositoryManagerImpl", "refresh(): %s", repositories);
    }

    @Override
    public final Repository getRepository(ItemRepositoryQuery query) throws ModelException {
        Map<String, String> headerMap = new HashMap<>();
        // The name is appended as a path segment without encoding; for example, "Tablet" adds
        // "/Tablet", and a null name appends the text "null".
        String url = repositoryUrl(headerMap) + "/" + query.getName();
        try {
            retrofit2.Response<Repository> response = dvApiProvider.get().getRepository(url, headerMap).execute();
            if (!response.isSuccessful()) {
                throw new ModelException(response.code(), response.message());
            }
            return response.body();
        } catch (IOException exc) {
            ((LogImpl) log).error("RepositoryManagerImpl", "ERROR in getRepository()", exc, new Object[0]);
            throw new ModelException("err_io", exc.getMessage(), exc);
        }
    }
}
