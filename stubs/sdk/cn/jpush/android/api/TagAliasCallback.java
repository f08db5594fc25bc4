// Stand-in for the push SDK's alias/tag result callback (the push SDK is not available): JPushInterface
// calls it with a status (0 = set) and the alias and tags of the request.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int status, String alias, Set<String> tags);
}
