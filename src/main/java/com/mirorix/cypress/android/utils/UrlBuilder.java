/*
 * Turns an environment name into an HTTPS base URL for one of two back ends, with ServiceType
 * choosing the host label and path suffix. buildServiceUrl and buildSecurityUrl are shortcuts for
 * buildUrl, which first splits off an optional stage marker and then picks the production or
 * non-production host layout.
 */
package com.mirorix.cypress.android.utils;

/**
 * This class is to build all environment specific URLs programmatically.
 *
 * Non-prod URLs have pattern:
 * service=https://{env}-{type}{-stage}{non-prod domain}{suffix}
 *
 * Prod URLs have pattern:
 * service=https://{type}{-stage}{prod domain}{suffix}
 *
 * Where:
 * env - qa1
 * type - web | id
 * suffix - /api | /cas
 *
 */

public class UrlBuilder {
    private static final String PROTOCOL = "https://";
    private static final String DOMAIN_STAGE = "-stage";
    private static final String DOMAIN_NON_STAGE = "";
    private static final String DOMAIN_NON_PROD = ".nonprod.example";
    private static final String DOMAIN_PROD = ".prod.example";
    private static final String ENV_SUFFIX = "-";
    private static final String ENV_PROD = "prod";

    public static String buildServiceUrl(String environment) {
        return buildUrl(environment, ServiceType.service);
    }

    public static String buildSecurityUrl(String environment) {
        return buildUrl(environment, ServiceType.security);
    }

    public static String buildUrl(String environment, ServiceType serviceType) {
        // A null environment fails here with a NullPointerException. The marker is stripped before
        // the prod test, so prod-stage still takes the production layout; for example, qa1-stage
        // with security yields qa1, then -id, -stage, the non-prod domain and /cas.
        boolean isStage = environment.endsWith("-stage");
        if (isStage)
            environment = environment.substring(0, environment.length() - DOMAIN_STAGE.length());

        // The comparison is exact and case-sensitive, so only the stripped value prod drops the
        // environment prefix. Anything else, including an empty name, goes before the hyphen.
        return (environment.equals(ENV_PROD)?
            new StringBuffer(PROTOCOL)
                    .append(serviceType.getType())
                    .append(isStage?DOMAIN_STAGE:DOMAIN_NON_STAGE)
                    .append(DOMAIN_PROD)
                    .append(serviceType.getSuffix()):
            new StringBuffer(PROTOCOL)
                    .append(environment)
                    .append(ENV_SUFFIX)
                    .append(serviceType.getType())
                    .append(isStage?DOMAIN_STAGE:DOMAIN_NON_STAGE)
                    .append(DOMAIN_NON_PROD)
                    .append(serviceType.getSuffix())
        ).toString();
    }

    /**
     * Prints all twelve combinations of dev1, qa1 and prod, each with and without the stage
     * suffix, against both service types.
     */
    public static void main(String[] args) {

        System.out.println(buildUrl("dev1",ServiceType.security));
        System.out.println(buildUrl("qa1",ServiceType.security));
        System.out.println(buildUrl("dev1",ServiceType.service));
        System.out.println(buildUrl("qa1",ServiceType.service));
        System.out.println(buildUrl("prod",ServiceType.service));
        System.out.println(buildUrl("prod",ServiceType.security));

        System.out.println(buildUrl("dev1-stage",ServiceType.security));
        System.out.println(buildUrl("qa1-stage",ServiceType.security));
        System.out.println(buildUrl("dev1-stage",ServiceType.service));
        System.out.println(buildUrl("qa1-stage",ServiceType.service));
        System.out.println(buildUrl("prod-stage",ServiceType.service));
        System.out.println(buildUrl("prod-stage",ServiceType.security));
    }

    /**
     * Each constant pairs the host label that follows the environment with the path appended last:
     * security gives id and /cas, and service gives web and /api.
     */
    public enum ServiceType {
        security("id","/cas"),
        service("web","/api");

        private final String type;
        private final String suffix;

        ServiceType(String type, String suffix) {
            this.type = type;
            this.suffix = suffix;
        }

        String getType() {
            return type;
        }

        String getSuffix() {
            return suffix;
        }

    }
}
