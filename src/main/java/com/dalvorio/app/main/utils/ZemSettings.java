/*
 * Persists app settings in the private SharedPreferences file "PREFS_PRIVATE", one key per value.
 * Each getter reads its key with the matching field as fallback, stores the result back into that
 * field and returns it, so an unset key yields the field's initial value. Each setter only stages
 * a value in the single Editor made by the constructor. Nothing is stored or visible to getters
 * until save() commits it, so callers set several values and then call save() once, as parseXml
 * does.
 */
package com.dalvorio.app.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ZemSettings {

	/**
	 * Every getter checks this for null and returns a fixed fallback rather than throwing.
	 */
	private SharedPreferences _prefs = null;
	/**
	 * One editor for the object's lifetime, so staged changes pile up across setter calls until
	 * save().
	 */
	private SharedPreferences.Editor _editor = null;
	private String _balanceLink = "";
	private String _header = "";
	private String _ivr = "";
	private String _accImage = "";
	private String _OppCode = "";
	private String _SipUser = "";
	private String _SipPass = "";
	private String _chat_ip = "";
	private String _sip_ip = "";
	/**
	 * With the key unset, get_sip_transport returns "1", whereas parseXml stores protocol names
	 * such as "udp".
	 */
	private String _sip_transport = "1";
	private String _api_ip = "";
	private String _SipProxy = "";
	private String _signUpState = "";
	private String _email = "";
	private String _pin = "";
	private String _balance = "";
	private String _turn_ip = "";
	private String _proxy_port = "";
	private String _pTime = "";
	private String _lastDialedNumber= "";
	private String invitationCode = "";
	private String _accHolderName = "";
	private boolean _addIpStatus = false;
	/**
	 * Only sound starts true; every other boolean field starts false, and that initial value is
	 * what its getter returns for an unset key.
	 */
	private boolean _isSoundOn = true;
	private boolean _isVibrationOn = false;
	private String _ppd = "";
	private String _encryptionKey = "";
	private String _ddp = "";
	/**
	 * Fallback of 1 while "_showAds" is unset; getIsShowAds returns 0 only when _prefs is null.
	 */
	private int _showAds = 1;
	private boolean _isExited = false;
	private String _regId = "";
	private String _nextLotteryTime = "";
	private boolean _useTurn = false;
	private boolean _isCallLogNeedLoad = false;
	private boolean _isOutgoingCall = false;
	private boolean _accountCreated = false;
	private boolean _isDozeMode = false;
	/**
	 * Built-in endpoint that getConfigUrl returns until a "_configUrl" value has been committed.
	 */
	private String _configUrl = "http://203.0.113.10/ad_p/ad_pEx.php?ap=20187";

	public ZemSettings(Context context){
		
		// Every instance opens the same file, so values committed through one instance are read by
		// any other.
		_prefs = context.getSharedPreferences("PREFS_PRIVATE",Context.MODE_PRIVATE);
		_editor = _prefs.edit();
	}
	
	/**
	 * commit writes synchronously on the calling thread and blocks it until the write finishes.
	 */
	public void save(){
		
		if (_editor == null) return;
		_editor.commit();
	}
	
	
	public boolean getIsVibrationOn(){
		
		// With _prefs absent this returns false instead of the field's value.
		if (_prefs == null) return false;
		_isVibrationOn = _prefs.getBoolean("_isVibrationOn", _isVibrationOn);
		return _isVibrationOn;
	}
	
	public void setIsVibrationOn(boolean isVibrationOn){
		
		if (_editor == null) return;
		_editor.putBoolean("_isVibrationOn", isVibrationOn);
	}
	
	/**
	 * Example: with the key unset the fallback is the initial true, so sound counts as on until
	 * setIsSoundOn(false) and save() have both run.
	 */
	public boolean getIsSoundOn(){
		
		if (_prefs == null) return false;
		_isSoundOn = _prefs.getBoolean("_isSoundOn", _isSoundOn);
		return _isSoundOn;
	}
	
	public void setIsSoundOn(boolean isSoundOn){
		
		if (_editor == null) return;
		_editor.putBoolean("_isSoundOn", isSoundOn);
	}
	
	public String getEmail() {
		
		if (_prefs == null) return "";
		_email = _prefs.getString("_email", _email);
		return _email;
	}
	
	/**
	 * Calling setEmail alone is not enough: getEmail keeps returning the old value until save()
	 * commits the editor.
	 */
	public void setEmail(String value) {
		 
		if (_editor == null) return;
		_editor.putString("_email", value);
	}
	
	public String getAccountHolderName() {
		 
		if (_prefs == null) return "";
		_accHolderName = _prefs.getString("_accHolderName", _accHolderName);
		return _accHolderName;
	}
	
	public void setAccountHolderName(String value) {
		 
		if (_editor == null) return;
		_editor.putString("_accHolderName", value);
	}
	
	/**
	 * The key "invitationCode" has no leading underscore, unlike most keys; it must stay the same
	 * for earlier stored values to be found.
	 */
	public String getInvitationCode() {
		 
		if (_prefs == null) return "";
		invitationCode = _prefs.getString("invitationCode", invitationCode);
		return invitationCode;
	}
	
	public void setInvitationCode(String value) {
		 
		if (_editor == null) return;
		_editor.putString("invitationCode", value);
	}
	
	public String getaccImage(){
		
		if (_prefs == null) return "";
		_accImage = _prefs.getString("_accImage", _accImage);
		return _accImage;
	}
	
	public void setaccImage(String accImage){
		
		if (_editor == null) return;
		_editor.putString("_accImage", accImage);
	}
	
	public String getLastDialedNumber() {
		
		if (_prefs == null) return "";
		_lastDialedNumber = _prefs.getString("_lastDialedNumber", _lastDialedNumber);
		return _lastDialedNumber;
	}
	
	public void setLastDialedNumber(String lastNum) {
		 
		if (_editor == null) return;
		_editor.putString("_lastDialedNumber", lastNum);
	}
	
	public String get_pTime() {
		
		if (_prefs == null) return "";
		_pTime = _prefs.getString("_pTime", _pTime);
		return _pTime;
	}
	
	public void set_pTime(String pTime) {
		 
		if (_editor == null) return;
		_editor.putString("_pTime", pTime);
	}
	
	public String get_sip_proxy_port() {
		
		if (_prefs == null) return "";
		_proxy_port = _prefs.getString("_proxy_port", _proxy_port);
		return _proxy_port;
	}
	
	public void set_sip_proxy_port(String port) {
		 
		if (_editor == null) return;
		_editor.putString("_proxy_port", port);
	}
	
	/**
	 * Returns "" only when _prefs is null; with the key unset it returns "1", the field's initial
	 * value.
	 */
	public String get_sip_transport() {
		
		if (_prefs == null) return "";
		_sip_transport = _prefs.getString("_sip_transport", _sip_transport);
		return _sip_transport;
	}
	
	public void set_sip_transport(String sip_transport) {
		 
		if (_editor == null) return;
		_editor.putString("_sip_transport", sip_transport);
	}
	
	/**
	 * Reads key "_turn_port", the same key the setter writes, which is what lets the value
	 * round-trip.
	 */
	public String get_sip_turn_ip() {

		if (_prefs == null) return "";
		_turn_ip = _prefs.getString("_turn_port", _turn_ip);
		return _turn_ip;
	}

	public void set_sip_turn_ip(String turn_ip) {

		if (_editor == null) return;
		_editor.putString("_turn_port", turn_ip);
	}

	public String get_balance() {
		
		if (_prefs == null) return "";
		_balance = _prefs.getString("_balance", _balance);
		return _balance;
	}
	
	public void set_balance(String balance) {
		 
		if (_editor == null) return;
		_editor.putString("_balance", balance);
	}
	
	public String get_secret_pin() {
		
		if (_prefs == null) return "";
		_pin = _prefs.getString("_pin", _pin);
		return _pin;
	}
	
	public void set_secret_pin(String pin) {
		 
		if (_editor == null) return;
		_editor.putString("_pin", pin);
	}
	
	/**
	 * The key is "signUpState", without the underscore the field name has.
	 */
	public String get_signup_state() {
		
		if (_prefs == null) return "";
		_signUpState = _prefs.getString("signUpState", _signUpState);
		return _signUpState;
	}
	
	public void set_signup_state(String signUpState) {
		 
		if (_editor == null) return;
		_editor.putString("signUpState", signUpState);
	}
	
	public String get_SipProxy() {
		
		if (_prefs == null) return "";
		_SipProxy = _prefs.getString("_SipProxy", _SipProxy);
		return _SipProxy;
	}
	
	public void set_SipProxy(String SipProxy) {
		 
		if (_editor == null) return;
		_editor.putString("_SipProxy", SipProxy);
	}
	
	/**
	 * loadXmlData reads this to choose its download URL, so setConfigUrl followed by save()
	 * changes where later downloads go.
	 */
	public String getConfigUrl() {
		
		if (_prefs == null) return "";
		_configUrl = _prefs.getString("_configUrl", _configUrl);
		return _configUrl;
	}
	
	public void setConfigUrl(String url) {
		 
		if (_editor == null) return;
		_editor.putString("_configUrl", url);
	}
	
	/**
	 * parseXml overwrites this with the ccc element text on every successful config load.
	 */
	public String get_api_ip() {
		
		if (_prefs == null) return "";
		_api_ip = _prefs.getString("_api_ip", _api_ip);
		return _api_ip;
	}
	
	public void set_api_ip(String ip) {
		 
		if (_editor == null) return;
		_editor.putString("_api_ip", ip);
	}
	
	public String getSipUser() {
		
		if (_prefs == null) return "";
		_SipUser = _prefs.getString("_SipUser", _SipUser);
		return _SipUser;
	}
	
	public void setSipUser(String sipUser) {
		 
		if (_editor == null) return;
		_editor.putString("_SipUser", sipUser);
	}
	
	public String get_chat_ip() {
		
		if (_prefs == null) return "";
		_chat_ip = _prefs.getString("_chat_ip", _chat_ip);
		return _chat_ip;
	}
	
	public void set_chat_ip(String chat_ip) {
		 
		if (_editor == null) return;
		_editor.putString("_chat_ip", chat_ip);
	}
	
	/**
	 * The field is _sip_ip but the key is "_SipIp"; parseXml fills it from the rrr element.
	 */
	public String get_SipIp() {
		
		if (_prefs == null) return "";
		_sip_ip = _prefs.getString("_SipIp", _sip_ip);
		return _sip_ip;
	}
	
	public void set_SipIp(String sip_ip) {
		 
		if (_editor == null) return;
		_editor.putString("_SipIp", sip_ip);
	}
	
	public String getSipPass() {
		
		if (_prefs == null) return "";
		_SipPass = _prefs.getString("_SipPass", _SipPass);
		return _SipPass;
	}
	
	public void setSipPass(String sipPass) {
		 
		if (_editor == null) return;
		_editor.putString("_SipPass", sipPass);
	}
	
	public String getOppCode() {
		
		if (_prefs == null) return "";
		_OppCode = _prefs.getString("_OppCode", _OppCode);
		return _OppCode;
	}
	
	/**
	 * Stored under "_regId"; returns "" until a token has been set and saved.
	 */
	public String getPushToken() {
		
		if (_prefs == null) return "";
		_regId = _prefs.getString("_regId", _regId);
		return _regId;
	}
	
	public void setPushToken(String regId) {
		 
		if (_editor == null) return;
		_editor.putString("_regId", regId);
	}
	
	public void setOppCode(String OppCode) {
		 
		if (_editor == null) return;
		_editor.putString("_OppCode", OppCode);
	}
	
	public String getIvr() {
		
		if (_prefs == null) return "";
		_ivr = _prefs.getString("_ivr", _ivr);
		return _ivr;
	}
	
	public void setIvr(String ivr) {
		 
		if (_editor == null) return;
		_editor.putString("_ivr", ivr);
	}
	
	/**
	 * Header, IVR and balance link are all overwritten by each parsed config element.
	 */
	public String getHeader() {
		
		if (_prefs == null) return "";
		_header = _prefs.getString("_header", _header);
		return _header;
	}
	
	public void setHeader(String header) {
		 
		if (_editor == null) return;
		_editor.putString("_header", header);
	}
	
	public String getBalanceLink() {
		
		if (_prefs == null) return "";
		_balanceLink = _prefs.getString("_balanceLink", _balanceLink);
		return _balanceLink;
	}
	
	public void setBalanceLink(String bLink) {
		 
		if (_editor == null) return;
		_editor.putString("_balanceLink", bLink);
	}

	public boolean getIsExited(){
		
		if (_prefs == null) return false;
		_isExited = _prefs.getBoolean("_isExited", _isExited);
		return _isExited;
	}
	
	public void setIsExited(boolean isExited){
		
		if (_editor == null) return;
		_editor.putBoolean("_isExited", isExited);
	}
	
	/**
	 * Example: parseXml stores Integer.valueOf of show_add, so a show_add of "0" makes this return
	 * 0; with nothing stored it returns 1.
	 */
	public int getIsShowAds(){
		
		if (_prefs == null) return 0;
		_showAds = _prefs.getInt("_showAds", _showAds);
		return _showAds;
	}
	
	/**
	 * Stored with putInt, so the key holds an int; reading it with getString would throw
	 * ClassCastException.
	 */
	public void setIsShowAds(int showAds){
		
		if (_editor == null) return;
		_editor.putInt("_showAds", showAds);
	}
	
	public String getPpd() {
		
		if (_prefs == null) return "";
		_ppd = _prefs.getString("_ppd", _ppd);
		return _ppd;
	}
	
	public void setPpd(String ppd) {
		 
		if (_editor == null) return;
		_editor.putString("_ppd", ppd);
	}
	
	/**
	 * The value lives under key "_eee", not a key named after the field; parseXml writes it
	 * through setEncryptionKey.
	 */
	public String getEncryptionKey() {
		
		if (_prefs == null) return "";
		_encryptionKey = _prefs.getString("_eee", _encryptionKey);
		return _encryptionKey;
	}
	
	public void setEncryptionKey(String encryptionKey) {
		 
		if (_editor == null) return;
		_editor.putString("_eee", encryptionKey);
	}
	
	public String getDdp() {
		
		if (_prefs == null) return "";
		_ddp = _prefs.getString("_ddp", _ddp);
		return _ddp;
	}
	
	public void setDdp(String ddp) {
		 
		if (_editor == null) return;
		_editor.putString("_ddp", ddp);
	}
	
	/**
	 * Backed by key "_accountCreated"; false until set and saved.
	 */
	public boolean isAccountCreated(){
		
		if (_prefs == null) return false;
		_accountCreated = _prefs.getBoolean("_accountCreated", _accountCreated);
		return _accountCreated;
	}
	
	public void setIsAccountCreated(boolean isAccountCreated){
		
		if (_editor == null) return;
		_editor.putBoolean("_accountCreated", isAccountCreated);
	}
	
	public boolean get_AddIpStatus() {
		
		if (_prefs == null) return false;
		_addIpStatus = _prefs.getBoolean("_addIpStatus", _addIpStatus);
		return _addIpStatus;
	}

	public void set_AddIpStatus(boolean addIpStatus) {
		 
		if (_editor == null) return;
		_editor.putBoolean("_addIpStatus", addIpStatus);
	}
	
	public String getNextLotteryTime() {
		
		if (_prefs == null) return "";
		_nextLotteryTime = _prefs.getString("_nextLotteryTime", _nextLotteryTime);
		return _nextLotteryTime;
	}
	
	public void setNextLotteryTime(String nextLotteryTime) {
		 
		if (_editor == null) return;
		_editor.putString("_nextLotteryTime", nextLotteryTime);
	}
	
	public boolean get_useTurn() {
		
		if (_prefs == null) return false;
		_useTurn = _prefs.getBoolean("_useTurn", _useTurn);
		return _useTurn;
	}

	public void set_useTurn(boolean useTurn) {
		 
		if (_editor == null) return;
		_editor.putBoolean("_useTurn", useTurn);
	}
	
	/**
	 * Boolean flag under "_isCallLogNeedLoad"; the setter stages it and save() persists it.
	 */
	public boolean get_isCallLogNeedLoading() {
		
		if (_prefs == null) return false;
		_isCallLogNeedLoad = _prefs.getBoolean("_isCallLogNeedLoad", _isCallLogNeedLoad);
		return _isCallLogNeedLoad;
	}

	public void set_isCallLogNeedLoading(boolean isCallLogNeedLoad) {
		 
		if (_editor == null) return;
		_editor.putBoolean("_isCallLogNeedLoad", isCallLogNeedLoad);
	}



	public boolean get_isOutgoingCall() {

		if (_prefs == null) return false;
		_isOutgoingCall = _prefs.getBoolean("_isOutgoingCall", _isOutgoingCall);
		return _isOutgoingCall;
	}

	public void set_isOutgoingCall(boolean isOutgoingCall) {

		if (_editor == null) return;
		_editor.putBoolean("_isOutgoingCall", isOutgoingCall);
	}


	/**
	 * Like the other boolean getters except sound, this is false both when the key is unset and
	 * when _prefs is absent.
	 */
	public boolean getifDozeMode() {
		if (_prefs == null) return false;
		_isDozeMode  = _prefs.getBoolean("_isDozeMode" , _isDozeMode );
		return _isDozeMode ;
	}

	/**
	 * Only staged; call save() to persist it.
	 */
	public void setIfDozeMode(boolean isDozeMode) {
		if (_editor == null) return;
		_editor.putBoolean("_isDozeMode" , isDozeMode);
	}



}
