/*
 * One test checks how UrlBuilder turns environment names into service and security URLs: a -stage
 * suffix moves after web or id in the host, prod drops the environment prefix on its own domain,
 * and other names lead the host on the non-prod domain.
 */
package com.mirorix.cypress.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlBuilderTest {

    @Test
    public void buildsServiceAndSecurityUrlsForEachKindOfEnvironment() {
        // dev1 gives the plain non-prod form, and qa1-stage shows the suffix placed after the
        // role.
        assertEquals("https://dev1-web.nonprod.example/api", UrlBuilder.buildServiceUrl("dev1"));
        assertEquals("https://dev1-id.nonprod.example/cas", UrlBuilder.buildSecurityUrl("dev1"));
        assertEquals("https://qa1-web-stage.nonprod.example/api", UrlBuilder.buildServiceUrl("qa1-stage"));
        assertEquals("https://qa1-id-stage.nonprod.example/cas", UrlBuilder.buildSecurityUrl("qa1-stage"));
        assertEquals("https://web.prod.example/api", UrlBuilder.buildServiceUrl("prod"));
        assertEquals("https://id.prod.example/cas", UrlBuilder.buildSecurityUrl("prod"));
        assertEquals("https://web-stage.prod.example/api", UrlBuilder.buildServiceUrl("prod-stage"));
        assertEquals("https://id-stage.prod.example/cas", UrlBuilder.buildSecurityUrl("prod-stage"));
    }
}
