/*
 * Mutable holder for the signed-in user's ids, profile type, tokens, profile data and server URLs,
 * exposed through plain getters and setters. No setter checks its input, so any value, including
 * null, is stored as given.
 */
package com.mirorix.cypress.android.common;

import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;

public class UserContext {
		/**
		 * userId, companyId and profileType are also kept in ViewProfileContext, but the two
		 * classes share no code, so values must be copied field by field.
		 */
		private String userId=null;
		private String companyId=null;
		private String profileType=null;
		private String accessToken=null;
		private String ticket = null;
		private String profileImageUrl = null;
		/**
		 * The setter keeps the passed CombinedProfile reference itself, so later changes to that
		 * object show through this context.
		 */
		private CombinedProfile combinedProfile=null;
        /**
         * These three fields have no initializer but still default to null, like the explicitly
         * nulled fields above, until their setters run.
         */
        private String securityURL;
        private String domainURL;
        private String fireBaseToken;

        public String getSecurityURL() {
            return securityURL;
        }

        public void setSecurityURL(String securityURL) {
            this.securityURL = securityURL;
        }

        public String getDomainURL() {
            return domainURL;
        }

        public void setDomainURL(String domainURL) {
            this.domainURL = domainURL;
        }

        public String getProfileImageUrl() {
            return profileImageUrl;
        }

        public void setProfileImageUrl(String profileImageUrl) {
            this.profileImageUrl = profileImageUrl;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }


        public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}
		public String getCompanyId() {
			return companyId;
		}

		public void setCompanyId(String companyId) {
			this.companyId = companyId;
		}
		public String getProfileType() {
			return profileType;
		}

		public void setProfileType(String profileType) {
			this.profileType = profileType;
		}

		public String getAccessToken() {
			return accessToken;
		}

		public void setAccessToken(String accessToken) {
			this.accessToken = accessToken;
		}

		public CombinedProfile getCombinedProfile() {
			return combinedProfile;
		}

		public void setCombinedProfile(CombinedProfile combinedProfile) {
			this.combinedProfile = combinedProfile;
		}

    public String getFireBaseToken() {
        return fireBaseToken;
    }

    public void setFireBaseToken(String fireBaseToken) {
        this.fireBaseToken = fireBaseToken;
    }

}
