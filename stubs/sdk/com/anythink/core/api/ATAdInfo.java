// Stand-in for the TopOn (AnyThink) ad SDK's com.anythink.core.api.ATAdInfo: the callers only pass
// it along, so it holds nothing.
package com.anythink.core.api;

public class ATAdInfo {
}
