/*
 * Holds twelve values for one connection record: a vCenter host name, an address, proxy and
 * vCenter identifiers, version strings, a login name and password, inbound and outbound channel
 * names, an authentication status string and a numeric operation id. Every field is nullable and
 * set through plain setters with no validation. equals, hashCode and toString each walk all twelve
 * fields in declaration order. Because every field feeds hashCode, an instance stored as a set
 * member or map key must not be changed while stored, or it can no longer be found.
 */
package com.soltevo.vm.domain;

public class Ndb {
  private String vCenterFQDN;
  /**
   * NDBObjectDB accepts "ipAddress" as an alias for its proxy address, matching this field's name.
   */
  private String ipAddress;
  private String proxyUuid;
  private String ndbVersion;
  private String userName;
  /**
   * Kept as a plain String and handled like every other field, so it takes part in equals,
   * hashCode and toString.
   */
  private String password;
  private String inBoundChannel;
  private String outBoundChannel;
  private String authenticationStatus;
  private String vcUuid;
  private String metaVersion;
  /**
   * The only non-String field; being a boxed Long, it can be null, which equality and hashing
   * treat separately from any number.
   */
  private Long operationId;

  public String getVCenterFQDN() {
    return this.vCenterFQDN;
  }

  public String getIpAddress() {
    return this.ipAddress;
  }

  public String getProxyUuid() {
    return this.proxyUuid;
  }

  public String getNdbVersion() {
    return this.ndbVersion;
  }

  public String getUserName() {
    return this.userName;
  }

  public String getPassword() {
    return this.password;
  }

  public String getInBoundChannel() {
    return this.inBoundChannel;
  }

  public String getOutBoundChannel() {
    return this.outBoundChannel;
  }

  public String getAuthenticationStatus() {
    return this.authenticationStatus;
  }

  public String getVcUuid() {
    return this.vcUuid;
  }

  public String getMetaVersion() {
    return this.metaVersion;
  }

  public Long getOperationId() {
    return this.operationId;
  }

  public void setVCenterFQDN(String vCenterFQDN) {
    this.vCenterFQDN = vCenterFQDN;
  }

  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }

  public void setProxyUuid(String proxyUuid) {
    this.proxyUuid = proxyUuid;
  }

  public void setNdbVersion(String ndbVersion) {
    this.ndbVersion = ndbVersion;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setInBoundChannel(String inBoundChannel) {
    this.inBoundChannel = inBoundChannel;
  }

  public void setOutBoundChannel(String outBoundChannel) {
    this.outBoundChannel = outBoundChannel;
  }

  public void setAuthenticationStatus(String authenticationStatus) {
    this.authenticationStatus = authenticationStatus;
  }

  public void setVcUuid(String vcUuid) {
    this.vcUuid = vcUuid;
  }

  public void setMetaVersion(String metaVersion) {
    this.metaVersion = metaVersion;
  }

  public void setOperationId(Long operationId) {
    this.operationId = operationId;
  }

  /**
   * Walks the twelve fields in declaration order through their getters and returns false at the
   * first difference. Two nulls count as a match, while a null against a value does not.
   */
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Ndb)) return false;
    Ndb other = (Ndb) o;
    // Asking the other object as well keeps equality symmetric when a subclass narrows canEqual to
    // its own type.
    if (!other.canEqual(this)) return false;
    Object this$vCenterFQDN = getVCenterFQDN();
    Object other$vCenterFQDN = other.getVCenterFQDN();
    if (this$vCenterFQDN == null ? other$vCenterFQDN != null
        : !this$vCenterFQDN.equals(other$vCenterFQDN)) return false;
    Object this$ipAddress = getIpAddress();
    Object other$ipAddress = other.getIpAddress();
    if (this$ipAddress == null ? other$ipAddress != null : !this$ipAddress.equals(other$ipAddress))
      return false;
    Object this$proxyUuid = getProxyUuid();
    Object other$proxyUuid = other.getProxyUuid();
    if (this$proxyUuid == null ? other$proxyUuid != null : !this$proxyUuid.equals(other$proxyUuid))
      return false;
    Object this$ndbVersion = getNdbVersion();
    Object other$ndbVersion = other.getNdbVersion();
    if (this$ndbVersion == null ? other$ndbVersion != null : !this$ndbVersion.equals(other$ndbVersion))
      return false;
    Object this$userName = getUserName();
    Object other$userName = other.getUserName();
    if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName))
      return false;
    Object this$password = getPassword();
    Object other$password = other.getPassword();
    if (this$password == null ? other$password != null : !this$password.equals(other$password))
      return false;
    Object this$inBoundChannel = getInBoundChannel();
    Object other$inBoundChannel = other.getInBoundChannel();
    if (this$inBoundChannel == null ? other$inBoundChannel != null
        : !this$inBoundChannel.equals(other$inBoundChannel)) return false;
    Object this$outBoundChannel = getOutBoundChannel();
    Object other$outBoundChannel = other.getOutBoundChannel();
    if (this$outBoundChannel == null ? other$outBoundChannel != null
        : !this$outBoundChannel.equals(other$outBoundChannel)) return false;
    Object this$authenticationStatus = getAuthenticationStatus();
    Object other$authenticationStatus = other.getAuthenticationStatus();
    if (this$authenticationStatus == null ? other$authenticationStatus != null
        : !this$authenticationStatus.equals(other$authenticationStatus)) return false;
    Object this$vcUuid = getVcUuid();
    Object other$vcUuid = other.getVcUuid();
    if (this$vcUuid == null ? other$vcUuid != null : !this$vcUuid.equals(other$vcUuid))
      return false;
    Object this$metaVersion = getMetaVersion();
    Object other$metaVersion = other.getMetaVersion();
    if (this$metaVersion == null ? other$metaVersion != null
        : !this$metaVersion.equals(other$metaVersion)) return false;
    // Comparing with equals rather than == matters for the boxed id. Two separately boxed 1000L
    // values are different objects, yet equals finds them the same because it compares the
    // numbers.
    Object this$operationId = getOperationId();
    Object other$operationId = other.getOperationId();
    if (this$operationId == null ? other$operationId != null
        : !this$operationId.equals(other$operationId)) return false;
    return true;
  }

  /**
   * A subclass that adds fields to equality must override this to accept only its own type.
   * Otherwise it compares equal to a base instance with the same twelve values.
   */
  protected boolean canEqual(Object other) {
    return other instanceof Ndb;
  }

  /**
   * Folds each field in as result*59 plus its hash, with 43 for null. With twelve rounds the value
   * soon passes the int range (59 to the sixth power alone exceeds it) and wraps silently. That
   * does not matter, because equal records still produce equal hashes.
   */
  public int hashCode() {
    int PRIME = 59;
    int result = 1;
    Object $vCenterFQDN = getVCenterFQDN();
    result = result * PRIME + ($vCenterFQDN == null ? 43 : $vCenterFQDN.hashCode());
    Object $ipAddress = getIpAddress();
    result = result * PRIME + ($ipAddress == null ? 43 : $ipAddress.hashCode());
    Object $proxyUuid = getProxyUuid();
    result = result * PRIME + ($proxyUuid == null ? 43 : $proxyUuid.hashCode());
    Object $ndbVersion = getNdbVersion();
    result = result * PRIME + ($ndbVersion == null ? 43 : $ndbVersion.hashCode());
    Object $userName = getUserName();
    result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
    Object $password = getPassword();
    result = result * PRIME + ($password == null ? 43 : $password.hashCode());
    Object $inBoundChannel = getInBoundChannel();
    result = result * PRIME + ($inBoundChannel == null ? 43 : $inBoundChannel.hashCode());
    Object $outBoundChannel = getOutBoundChannel();
    result = result * PRIME + ($outBoundChannel == null ? 43 : $outBoundChannel.hashCode());
    Object $authenticationStatus = getAuthenticationStatus();
    result = result * PRIME + ($authenticationStatus == null ? 43 : $authenticationStatus.hashCode());
    Object $vcUuid = getVcUuid();
    result = result * PRIME + ($vcUuid == null ? 43 : $vcUuid.hashCode());
    Object $metaVersion = getMetaVersion();
    result = result * PRIME + ($metaVersion == null ? 43 : $metaVersion.hashCode());
    // Long.hashCode folds the upper and lower 32 bits together, so a small id such as 5
    // contributes exactly 5.
    Object $operationId = getOperationId();
    result = result * PRIME + ($operationId == null ? 43 : $operationId.hashCode());
    return result;
  }

  /**
   * Prints all twelve fields in declaration order, the password among them, with null fields shown
   * as the text null.
   */
  public String toString() {
    return "Ndb(vCenterFQDN="
        + getVCenterFQDN()
        + ", ipAddress="
        + getIpAddress()
        + ", proxyUuid="
        + getProxyUuid()
        + ", ndbVersion="
        + getNdbVersion()
        + ", userName="
        + getUserName()
        + ", password="
        + getPassword()
        + ", inBoundChannel="
        + getInBoundChannel()
        + ", outBoundChannel="
        + getOutBoundChannel()
        + ", authenticationStatus="
        + getAuthenticationStatus()
        + ", vcUuid="
        + getVcUuid()
        + ", metaVersion="
        + getMetaVersion()
        + ", operationId="
        + getOperationId()
        + ")";
  }
}
