/*
 * Holds six nullable strings that describe a vCenter, its identifier, and a proxy's address and
 * versions. They are filled through setters or by Jackson, which can also read the proxy address
 * from an "ipAddress" key. Equality, hashing and the text form all use the same six fields in the
 * same order. So two instances holding equal strings behave as the same key in a hash map or set.
 */
package com.soltevo.vm.domain;

import com.fasterxml.jackson.annotation.JsonAlias;

public class NDBObjectDB {

  String vCenterName;
  String vcUUID;
  /**
   * The alias applies only when reading JSON, so an input keyed "ipAddress" still lands in this
   * field alongside the usual property name.
   */
  @JsonAlias("ipAddress") // the name Ndb stores it under
  String proxyIPAddress;
  String metaversion;
  String release;
  String proxyVersion;

  public String getVCenterName() {
    return this.vCenterName;
  }

  public String getVcUUID() {
    return this.vcUUID;
  }

  public String getProxyIPAddress() {
    return this.proxyIPAddress;
  }

  public String getMetaversion() {
    return this.metaversion;
  }

  public String getRelease() {
    return this.release;
  }

  public String getProxyVersion() {
    return this.proxyVersion;
  }

  public void setVCenterName(String vCenterName) {
    this.vCenterName = vCenterName;
  }

  public void setVcUUID(String vcUUID) {
    this.vcUUID = vcUUID;
  }

  public void setProxyIPAddress(String proxyIPAddress) {
    this.proxyIPAddress = proxyIPAddress;
  }

  public void setMetaversion(String metaversion) {
    this.metaversion = metaversion;
  }

  public void setRelease(String release) {
    this.release = release;
  }

  public void setProxyVersion(String proxyVersion) {
    this.proxyVersion = proxyVersion;
  }

  /**
   * Compares the six fields one at a time through their getters and returns false at the first
   * mismatch. Two nulls count as equal, while a null against a non-null counts as different.
   */
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NDBObjectDB)) return false;
    NDBObjectDB other = (NDBObjectDB) o;
    // Asking the other object as well keeps the test symmetric: a subclass that overrides canEqual
    // to reject plain instances is then unequal in both directions.
    if (!other.canEqual(this)) return false;
    Object this$vCenterName = getVCenterName();
    Object other$vCenterName = other.getVCenterName();
    if (this$vCenterName == null ? other$vCenterName != null
        : !this$vCenterName.equals(other$vCenterName)) return false;
    Object this$vcUUID = getVcUUID();
    Object other$vcUUID = other.getVcUUID();
    if (this$vcUUID == null ? other$vcUUID != null : !this$vcUUID.equals(other$vcUUID))
      return false;
    Object this$proxyIPAddress = getProxyIPAddress();
    Object other$proxyIPAddress = other.getProxyIPAddress();
    if (this$proxyIPAddress == null ? other$proxyIPAddress != null
        : !this$proxyIPAddress.equals(other$proxyIPAddress)) return false;
    Object this$metaversion = getMetaversion();
    Object other$metaversion = other.getMetaversion();
    if (this$metaversion == null ? other$metaversion != null
        : !this$metaversion.equals(other$metaversion)) return false;
    Object this$release = getRelease();
    Object other$release = other.getRelease();
    if (this$release == null ? other$release != null : !this$release.equals(other$release))
      return false;
    Object this$proxyVersion = getProxyVersion();
    Object other$proxyVersion = other.getProxyVersion();
    if (this$proxyVersion == null ? other$proxyVersion != null
        : !this$proxyVersion.equals(other$proxyVersion)) return false;
    return true;
  }

  /**
   * A subclass that adds fields to equality must override this to accept only its own type.
   * Otherwise it compares equal to a base instance holding the same six strings.
   */
  protected boolean canEqual(Object other) {
    return other instanceof NDBObjectDB;
  }

  /**
   * Folds each field into result as result*59 plus the field's hash, with 43 standing in for null.
   * With the first two fields null this gives 1*59+43=102, then 102*59+43=6061. Int overflow on
   * later steps simply wraps, and since the same fields feed equals, equal objects still get equal
   * hashes.
   */
  public int hashCode() {
    int PRIME = 59;
    int result = 1;
    Object $vCenterName = getVCenterName();
    result = result * PRIME + ($vCenterName == null ? 43 : $vCenterName.hashCode());
    Object $vcUUID = getVcUUID();
    result = result * PRIME + ($vcUUID == null ? 43 : $vcUUID.hashCode());
    Object $proxyIPAddress = getProxyIPAddress();
    result = result * PRIME + ($proxyIPAddress == null ? 43 : $proxyIPAddress.hashCode());
    Object $metaversion = getMetaversion();
    result = result * PRIME + ($metaversion == null ? 43 : $metaversion.hashCode());
    Object $release = getRelease();
    result = result * PRIME + ($release == null ? 43 : $release.hashCode());
    Object $proxyVersion = getProxyVersion();
    result = result * PRIME + ($proxyVersion == null ? 43 : $proxyVersion.hashCode());
    return result;
  }

  /**
   * Null fields print as the text null, in the same field order that equals and hashCode use.
   */
  public String toString() {
    return "NDBObjectDB(vCenterName="
        + getVCenterName()
        + ", vcUUID="
        + getVcUUID()
        + ", proxyIPAddress="
        + getProxyIPAddress()
        + ", metaversion="
        + getMetaversion()
        + ", release="
        + getRelease()
        + ", proxyVersion="
        + getProxyVersion()
        + ")";
  }
}
