/*
 * Requires at least one stored secondary cluster whose version is at or above the threshold in
 * feature.vm.secondarycluster.version. validate reads the cluster list and tests each version with
 * validateSecondaryClusterVersion, which sends versions containing "__" to
 * validateInternalReleaseVersion. On failure it builds an alert message and calls
 * throwSecondaryClusterValidationFailure. The check therefore returns true or throws
 * VMManagementException, and never returns false.
 */
package com.soltevo.vm.service.impl;

import com.soltevo.vm.domain.RegistrationData;
import com.soltevo.vm.domain.SecondaryCluster;
import com.soltevo.vm.exception.VMManagementException;
import com.soltevo.vm.repository.RegistrationRepository;
import com.soltevo.vm.service.RegistrationCheck;
import com.soltevo.vm.util.VMCommonUtility;

import java.io.IOException;
import java.lang.module.ModuleDescriptor.Version;
import java.util.List;
import java.util.StringTokenizer;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class SecondaryClusterCheck implements RegistrationCheck {

	private Logger logger = LoggerFactory.getLogger(SecondaryClusterCheck.class);

	@Autowired
	private RegistrationRepository registrationRepositoryImpl;

	@Autowired
	private VMCommonUtility vMCommonUtility;

	/**
	 * Held as a double, so its text is String.valueOf of the number: a setting of 9.8 becomes
	 * "9.8", and a setting written 9.10 is read as the number 9.1.
	 */
	@Value("${feature.vm.secondarycluster.version}")
	private double validSecondaryClusterVersion;

	@Override
	public boolean validate(RegistrationData registrationData) throws IOException, VMManagementException {
		logger.info("Inside SecondaryClusterCheck validate method.");
		List<SecondaryCluster> secondaryClusterList = registrationRepositoryImpl.getSecondaryClusters();
		// throwSecondaryClusterValidationFailure always throws, so the stream below never runs on
		// a null or empty list.
		if (CollectionUtils.isEmpty(secondaryClusterList)) {
			logger.error(
					"Secondary cluster details not found.Secondary cluster should be registered and authenticated with a valid version.");
			String message = "No secondary clusters found." + "Atleast one secondary cluster with version greater than or equal to "
					+ "{0} should be added for vCenter registration.";
			message = vMCommonUtility.formatAlertMessage(message, validSecondaryClusterVersion);
			throwSecondaryClusterValidationFailure(message);
		}

		// One qualifying cluster is enough, even if others are older.
		boolean secClusterValidationFlag = secondaryClusterList.stream()
				.anyMatch(secondaryCluster -> validateSecondaryClusterVersion(secondaryCluster.getVersion()));

		if (!secClusterValidationFlag) {
			logger.error(String.format(
					"The secondary cluster registered with NDAS doesn't support VM protection. The minimum secondary cluster version is %s and should be authenticated.",
					Double.valueOf(validSecondaryClusterVersion)));
			// Every cluster version is joined with ";" for the alert, since none of them
			// qualified.
			String invalidSecClusterVersions = secondaryClusterList.stream().map(SecondaryCluster::getVersion)
					.collect(Collectors.joining(";"));
			String message = "Secondary clusters version {0} registered with NDAS is/are not supported." +
					"For vCenter registration secondary cluster version should be greater that or equal to {1}.";
			message = vMCommonUtility.formatAlertMessage(message, invalidSecClusterVersions, validSecondaryClusterVersion);
			throwSecondaryClusterValidationFailure(message);
		}

		return true;
	}

	/**
	 * The version is the third space-separated token. With threshold 9.8, a token "9.10.1" passes
	 * because Version compares 9 with 9, then 10 with 8. Fewer than three tokens, or a token
	 * Version.parse rejects, ends in a catch and fails.
	 */
	private boolean validateSecondaryClusterVersion(final String version) {
		logger.debug("Inside SecondaryClusterCheck validateSecondaryClusterVersion method.");
		logger.info(String.format("Secondary cluster version : %s", version));
		try {
			if (StringUtils.isEmpty(version)) {
				return false;
			} else if (version.contains("__")) {
				return validateInternalReleaseVersion(version);
			} else {
				String majorVersion = version.split(" ")[2];
				if (StringUtils.isEmpty(majorVersion)) {
					return false;
				}
				// compared number by number, so that 9.10 is newer than 9.6
				Version versionNumber = Version.parse(majorVersion);

				if (versionNumber.compareTo(Version.parse(String.valueOf(validSecondaryClusterVersion))) < 0) {
					return false;
				}
				return true;
			}

		} catch (NumberFormatException e) {
			logger.error("Secondary cluster version invalid.");
			return false;
		} catch (Exception e) {
			logger.error("Secondary cluster version invalid.");
			return false;
		}

	}

	/**
	 * Takes the third space-separated token, keeps the part after the first "__" and drops colons.
	 * It then compares its dot-separated integers with the threshold's from left to right, and the
	 * first unequal pair decides. With threshold 9.8, a token ending "__9.10:" yields "9.10": 9
	 * equals 9, then 10 > 8, so it passes. Equal on every threshold number also passes; extra
	 * trailing numbers are never read. Fewer numbers than the threshold, or a non-integer part,
	 * throws and fails.
	 */
	private boolean validateInternalReleaseVersion(final String version) {
		logger.debug("Inside SecondaryClusterCheck validateInternalReleaseVersion method.");
		logger.info(String.format("Secondary cluster internal release version : %s", version));
		try {
			String internalReleaseVersionStr = version.split(" ")[2];
			internalReleaseVersionStr = internalReleaseVersionStr.split("__")[1];
			internalReleaseVersionStr = internalReleaseVersionStr.replace(":", "");

			StringTokenizer dbVersionTokenizer = new StringTokenizer(internalReleaseVersionStr, ".");
			StringTokenizer validVersionTokenizer = new StringTokenizer(String.valueOf(validSecondaryClusterVersion),
					".");

			while (validVersionTokenizer.hasMoreTokens()) {
				int versionToken = Integer.valueOf(validVersionTokenizer.nextToken());
				int versionTokenFromDb = Integer.valueOf(dbVersionTokenizer.nextToken());
				if (versionTokenFromDb < versionToken) {
					return false;
				}
				if (versionTokenFromDb > versionToken) {
					return true;
				}
			}
			return true;
		} catch (Exception e) {
			logger.error("Invalid secondary cluster version.", e);
			return false;
		}

	}

	/**
	 * Posts the alert with the detailed message, then always throws a VMManagementException with
	 * fixed text, so the detailed message reaches only the alert.
	 */
	private void throwSecondaryClusterValidationFailure(final String message) throws VMManagementException {
		vMCommonUtility.postVmAlerts(Boolean.FALSE, message, "VM Registration", message, message);
		throw new VMManagementException(
				"NDB registration failed.Secondary cluster should be registered and authenticated with a valid version.");
	}

}
