package com.jalrorio.mediamagnet;

/**
 * The cloud providers that the Magnet supports.
 */
public enum MagnetType {

	UNKNOWN(0),
	
	DROP_BOX(1),
	WESTERN_DIGITAL(2),
	ADrive(3),
	GOOGLE_DRIVE(4),
	ONE_DRIVE(5),
	AMAZON_S3(6),
	AMAZON_CLOUD(7);

	private final int magnetType; // The provider type of the cloud service

	/**
	 * Constructs a <code>MagnetType</code> object using the given <code>int</code> value.
	 * The <code>int</code> value determines the cloud service.
	 * @param magnetType the cloud service type.
	 */
	 MagnetType(int magnetType) {
		this.magnetType = magnetType;
	}
	
	/**
	 * Gets the <code>int</code> representation of the cloud service set for the MagnetType.
	 * @return The cloud service type.
	 */
	public int getMediaTypeValue() {
		return magnetType;
	}

	/**
	 * Gets the <code>MagnetType</code> for the <code>int</code> provider type.
	 * @param magnetType representation for the cloud service
	 * @return A <code>MagnetType</code> for the provider type.
	 */
	public static MagnetType fromInt(int magnetType) {
		for (MagnetType type : values()) {
			if (type.getMediaTypeValue() == magnetType) {
				return type;
			}
		}

		return UNKNOWN;
	}

	/**
	 * Gets the icon name for the cloud service associated with the <code>MagnetType</code>.
	 * @return The name of the image used for the cloud service icon.
	 */
	public String getIconName(){
		return (magnetType == AMAZON_S3.ordinal()) ? "dropbox_icon" :
			(magnetType == AMAZON_CLOUD.ordinal()) ? "dropbox_icon" :
			(magnetType == DROP_BOX.ordinal()) ? "dropbox_icon" :
			(magnetType == GOOGLE_DRIVE.ordinal()) ? "googledrive_icon" :
			(magnetType == ADrive.ordinal()) ? "adrive_icon" :
			(magnetType == ONE_DRIVE.ordinal()) ? "onedrive_icon" : "" ;
	}

}
