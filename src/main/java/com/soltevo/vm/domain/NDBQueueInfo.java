/*
 * Holds six values for one queue record: an id, a queue name and type, a tenant id, a proxy
 * identifier and a last-update time. All are read and written through plain accessors with no
 * checks. Equality, hashing and the text form all cover the six fields in declaration order. So
 * two records that differ only in their timestamp count as different.
 */
package com.soltevo.vm.domain;

import java.sql.Timestamp;

public class NDBQueueInfo {

  private String id;
  private String queueName;
  private String queueType;
  private String tenantId;
  /**
   * A java.sql.Timestamp keeps nanoseconds beyond the millisecond, and its equals compares them.
   */
  private Timestamp lastUpdatedDate;
  private String proxyUuid;

  public String getId() {
    return this.id;
  }

  public String getQueueName() {
    return this.queueName;
  }

  public String getQueueType() {
    return this.queueType;
  }

  public String getTenantId() {
    return this.tenantId;
  }

  public Timestamp getLastUpdatedDate() {
    return this.lastUpdatedDate;
  }

  public String getProxyUuid() {
    return this.proxyUuid;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setQueueName(String queueName) {
    this.queueName = queueName;
  }

  public void setQueueType(String queueType) {
    this.queueType = queueType;
  }

  public void setTenantId(String tenantId) {
    this.tenantId = tenantId;
  }

  public void setLastUpdatedDate(Timestamp lastUpdatedDate) {
    this.lastUpdatedDate = lastUpdatedDate;
  }

  public void setProxyUuid(String proxyUuid) {
    this.proxyUuid = proxyUuid;
  }

  /**
   * Same null-aware, field-by-field comparison as the other domain classes, stopping at the first
   * field that differs.
   */
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NDBQueueInfo)) return false;
    NDBQueueInfo other = (NDBQueueInfo) o;
    if (!other.canEqual(this)) return false;
    Object this$id = getId();
    Object other$id = other.getId();
    if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
    Object this$queueName = getQueueName();
    Object other$queueName = other.getQueueName();
    if (this$queueName == null ? other$queueName != null : !this$queueName.equals(other$queueName))
      return false;
    Object this$queueType = getQueueType();
    Object other$queueType = other.getQueueType();
    if (this$queueType == null ? other$queueType != null : !this$queueType.equals(other$queueType))
      return false;
    Object this$tenantId = getTenantId();
    Object other$tenantId = other.getTenantId();
    if (this$tenantId == null ? other$tenantId != null : !this$tenantId.equals(other$tenantId))
      return false;
    // Timestamp.equals includes the nanosecond part, so two times one nanosecond apart are unequal
    // here.
    Object this$lastUpdatedDate = getLastUpdatedDate();
    Object other$lastUpdatedDate = other.getLastUpdatedDate();
    if (this$lastUpdatedDate == null ? other$lastUpdatedDate != null
        : !this$lastUpdatedDate.equals(other$lastUpdatedDate)) return false;
    Object this$proxyUuid = getProxyUuid();
    Object other$proxyUuid = other.getProxyUuid();
    if (this$proxyUuid == null ? other$proxyUuid != null : !this$proxyUuid.equals(other$proxyUuid))
      return false;
    return true;
  }

  /**
   * A subclass that adds fields to equality must override this to accept only its own type, so
   * that equality stays symmetric.
   */
  protected boolean canEqual(Object other) {
    return other instanceof NDBQueueInfo;
  }

  /**
   * Uses the same 59 multiplier and 43 null marker as the other domain classes. A timestamp's hash
   * comes from its millisecond value, so times differing only below a millisecond hash alike yet
   * compare unequal, which the hashCode contract allows.
   */
  public int hashCode() {
    int PRIME = 59;
    int result = 1;
    Object $id = getId();
    result = result * PRIME + ($id == null ? 43 : $id.hashCode());
    Object $queueName = getQueueName();
    result = result * PRIME + ($queueName == null ? 43 : $queueName.hashCode());
    Object $queueType = getQueueType();
    result = result * PRIME + ($queueType == null ? 43 : $queueType.hashCode());
    Object $tenantId = getTenantId();
    result = result * PRIME + ($tenantId == null ? 43 : $tenantId.hashCode());
    Object $lastUpdatedDate = getLastUpdatedDate();
    result = result * PRIME + ($lastUpdatedDate == null ? 43 : $lastUpdatedDate.hashCode());
    Object $proxyUuid = getProxyUuid();
    result = result * PRIME + ($proxyUuid == null ? 43 : $proxyUuid.hashCode());
    return result;
  }

  /**
   * The timestamp prints through its own toString in JDBC escape form, with fractional seconds
   * after the dot.
   */
  public String toString() {
    return "NDBQueueInfo(id="
        + getId()
        + ", queueName="
        + getQueueName()
        + ", queueType="
        + getQueueType()
        + ", tenantId="
        + getTenantId()
        + ", lastUpdatedDate="
        + getLastUpdatedDate()
        + ", proxyUuid="
        + getProxyUuid()
        + ")";
  }
}
