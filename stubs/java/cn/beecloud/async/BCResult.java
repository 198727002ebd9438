/* Stand-in for the BeeCloud payment SDK's cn.beecloud.async.BCResult: what a request's callback is given. */
package cn.beecloud.async;

public interface BCResult {
}
