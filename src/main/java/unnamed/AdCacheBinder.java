/*
 * Gives per-format access to a shared ad cache repository: it can take or check app-open,
 * interstitial and rewarded ads, and it can rebuild caches from a list of configurations. Every
 * method locks on the repository object, so calls through this binder, and any other code that
 * locks the same repository, run one at a time. refreshAds filters the configs and creates one
 * cache per usable config, keyed by ad unit and format. It reports each creation and the
 * per-format totals to the repository's tracker, then registers a lifecycle listener for the
 * repository.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdCacheBinder extends AdCacheBinderBase {

   public final AdCacheRepository repository;

   public AdCacheBinder(AdCacheRepository repository) {
      this.repository = repository;
   }

   public final AppOpenAdHandle getAppOpenAd(String adUnitId) {
      AdCacheRepository repo = this.repository;
      // The repository is the lock shared by every method here, so this lookup cannot overlap a
      // refresh that is under way.
      synchronized (repo) {
         return (AppOpenAdHandle)repo.takeAd(AppOpenAdHandle.class, adUnitId, AdFormat.APP_OPEN_AD);
      }
   }

   public final InterstitialAdHandle getInterstitialAd(String adUnitId) {
      AdCacheRepository repo = this.repository;
      synchronized (repo) {
         return (InterstitialAdHandle)repo.takeAd(InterstitialAdHandle.class, adUnitId, AdFormat.INTERSTITIAL);
      }
   }

   public final RewardedAdHandle getRewardedAd(String adUnitId) {
      AdCacheRepository repo = this.repository;
      synchronized (repo) {
         return (RewardedAdHandle)repo.takeAd(RewardedAdHandle.class, adUnitId, AdFormat.REWARDED);
      }
   }

   public final void refreshAds(ArrayList configs, CacheCallback callback) {
      AdCacheRepository repo = this.repository;
      synchronized (repo) {
         ArrayList filtered = repo.filterConfigs(configs);
         EnumMap<AdFormat, Integer> counts = new EnumMap<>(AdFormat.class);
         for (AdCacheConfig config : (ArrayList<AdCacheConfig>)filtered) {
            String adUnitId = config.adUnitId;
            AdFormat format = AdFormat.fromValue(config.format);
            AdCache cache = repo.cacheFactory.create(config, callback);
            // A config is skipped when its format value maps to no AdFormat or the factory returns
            // no cache; a skipped config is not stored, counted or reported.
            if (format != null && cache != null) {
               AtomicInteger sizeOverride = repo.sizeOverride;
               if (sizeOverride != null) {
                  // When an override is set, its current value becomes the size of each new cache;
                  // with no override, a cache keeps whatever size the factory gave it.
                  cache.setSize(sizeOverride.get());
               }

               cache.tracker = repo.tracker;
               // Caches are keyed by ad unit plus format, so two configs with the same unit and
               // format map to the same key.
               repo.putCache(AdCacheRepository.key(adUnitId, format), cache);
               int count = 0;
               // Builds per-format totals: two interstitial configs and one rewarded config end as
               // {INTERSTITIAL=2, REWARDED=1}. A format with no caches is absent from the map, not
               // zero.
               if (counts.containsKey(format)) {
                  count = counts.get(format);
               }

               counts.put(format, count + 1);
               AdCacheTracker tracker = repo.tracker;
               int maxAds = config.maxAds;
               // Each created cache is reported with its config's maxAds and the current
               // wall-clock time.
               tracker.onCacheCreated(format, maxAds, System.currentTimeMillis());
            }
         }

         AdCacheTracker tracker = repo.tracker;
         tracker.onCachesUpdated(counts, System.currentTimeMillis());
         // A new listener is added on every refresh call.
         ServiceRegistry.instance.lifecycleMonitor.addListener(new RepositoryRefreshListener(repo));
      }
   }

   public final boolean hasAppOpenAd(String adUnitId) {
      AdCacheRepository repo = this.repository;
      synchronized (repo) {
         return repo.hasAd(adUnitId, AdFormat.APP_OPEN_AD);
      }
   }

   public final boolean hasInterstitialAd(String adUnitId) {
      AdCacheRepository repo = this.repository;
      synchronized (repo) {
         return repo.hasAd(adUnitId, AdFormat.INTERSTITIAL);
      }
   }

   public final boolean hasRewardedAd(String adUnitId) {
      AdCacheRepository repo = this.repository;
      synchronized (repo) {
         return repo.hasAd(adUnitId, AdFormat.REWARDED);
      }
   }
}
