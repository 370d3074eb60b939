package me.garrorio.rainymood.model.obj;

/**
 * Advertising data of an API banner
 * 
 */
public class AxPxIxAxD {

	/**
	 * The fields are public and the setters only assign them, with no check.
	 */
	public String id;
	public String text;
	public String img;
	public String link_Url;
	public String apk;
	public int type;
	public int link_Type;

	/** "0" for data parsed from an answer */
	public String status = "0";

	/**
	 * Set the session id
	 * @param id session id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Set the text
	 * @param text ad text
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Set the image address
	 * @param img image address
	 */
	public void setImg(String img) {
		this.img = img;
	}

	/**
	 * Set the link
	 * @param link_Url link address
	 */
	public void setLink_Url(String link_Url) {
		this.link_Url = link_Url;
	}

	/**
	 * Set the apk address
	 * @param apk apk address
	 */
	public void setApk(String apk) {
		this.apk = apk;
	}

	/**
	 * Set the ad type
	 * @param type ad type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Set the link type
	 * @param link_Type link type
	 */
	public void setLink_Type(int link_Type) {
		this.link_Type = link_Type;
	}
}
