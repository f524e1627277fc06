package com.jalrorio.mediamagnet;

import com.jalrorio.magnetbasics.DatabaseCallback;
import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.FileInfo;
import com.jalrorio.magnetbasics.TransferType;

import java.util.List;

/**
 * Callbacks through which a CloudProvider reports its results.
 */
abstract public class ProviderCallback extends DatabaseCallback {
	
	 /**
	  * The number of files to backup was determined
	  * @param type the TransferType directon of the transfer
	  * @param numFilesToBackup the number of files that will be backed up or downloaded
	  */
	abstract public void batchStarted(TransferType type, int numFilesToBackup);

	/**
	 * Used to report on the status of a batch of file transfers.
	 * @param type the TransferType directon of the transfer
	 * @param errorCode the status of the batch
	 */
	abstract public void batchFinished(TransferType type, ErrorStatus errorCode);

	/**
	 * Used to report on the status of a single file transfer.
	 */
	abstract public void transferStarted(TransferType type, String path, FileInfo.FileType fileType, long bytesToTransfer);
	
	/**
	 * Used to report on the status of a single file transfer.
	 */
	abstract public void transferProgress(TransferType type, String path, FileInfo.FileType fileType, long bytesTransferred, long bytesTotal);

	/**
	 * This report on the final status of a single file transfer.
	 * @param type the TransferType directon of the transfer
	 * @param path the path in the cloud storage
	 * @param fileType the type of the file
	 * @param errorCode the status of the transfer
	 * @param bytesTotal the size of the file uploaded or downloaded
	 */
	abstract public void transferFinished(TransferType type, String path, FileInfo.FileType fileType, ErrorStatus errorCode, long bytesTotal);

	abstract public void errorMessage(ErrorStatus errormsg);

	abstract public void subFolderList(String cloudFolderPath, List<String>subFolders,  ErrorStatus status);

	/**
	 * Used to return the full local path for the writable folder.
	 */
	abstract public String returnWritableFolderPath();

	/**
	 * If the provider requires a client to provide the authorization grant to an oauth2 server.
	 *
	 * @param clientId The client id;
	 * @param clientSecret The client secret
	 * @param authorizationUrl   An authorization url to redirect the user to in order to provide authorization to the client
	 */
	abstract public void getOAuth2AuthorizationGrant(String clientId, String clientSecret, String authorizationUrl);

	/**
	 *
	 * @param clientId is the clientId that is passed by the provider
	 * @param redirectUri is the redirectUri used in oauth2 for the user to redirect to a response_uri.
	 */
	abstract public void performOAuth2Protocol(String clientId, String redirectUri);

	abstract public void getTypeAndTarget(MagnetFileInfo fileInfo);

	abstract public void fileList(String cloudFolderPath, List<MagnetFileInfo>fileInfo, ErrorStatus status);

  abstract public void gotUserName(String name, ErrorStatus status);

	/**
	 *
	 * @param key the key that we are asking if it exists
	 */
	@Override
	abstract public boolean keyValueExists(String key);

	/**
	 * Get the value for the key.
	 */
	@Override
	abstract public String getKeyValue(String key);

	/**
	 * Delete the key value.
	 * @param key the key that we are deleting
	 */
	@Override
	abstract public boolean deleteKeyValue(String key);

	/**
	 * Set the key value, overwriting the key value if it already exists.
	 */
	@Override
	abstract public boolean putKeyValue(String key, String value);

	@Override
	abstract public boolean putEncryptedKeyValue(String key, String value);

	abstract public void fileExists(String filePath, ErrorStatus status);
}
