/*
 * Runs the component initializers named in the startup provider's manifest metadata. Each
 * component is created depth-first after its declared dependencies, and its result is cached by
 * initializer class so that no class is created twice within one instance. A single lock guards
 * both the singleton and all initialization. A per-walk set of in-progress classes detects
 * dependency cycles. Callers go through getInstance, then discoverComponents at startup or
 * getComponent later.
 */
package app.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;
import androidx.tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 自定义组件初始化器
 * 用于管理组件的依赖关系和初始化顺序
 */
public final class AppInitializer {

  // 单例实例
  public static volatile AppInitializer instance;

  // 线程锁，确保单例创建和组件初始化的线程安全
  public static final Object lock = new Object();

  // 应用上下文
  @NonNull
  public final Context appContext;

  // 已发现的组件初始化器集合
  @NonNull
  public final Set<Class<? extends Initializer<?>>> discoveredClasses;

  // 组件实例缓存，避免重复初始化
  @NonNull
  public final Map<Class<?>, Object> componentCache;

  /**
   * 构造函数
   * 初始化内部数据结构
   */
  public AppInitializer(@NonNull Context context) {
    // 获取应用级别的上下文
    this.appContext = context.getApplicationContext();
    this.discoveredClasses = new HashSet<>();
    // Maps each initializer class to what its create returned; presence of the key, not a non-null
    // value, marks the class as done.
    this.componentCache = new HashMap<>();
  }

  /**
   * 获取 AppInitializer 单例实例
   * 使用双重检查锁定模式确保线程安全
   * 
   * @param context 应用上下文
   * @return AppInitializer 实例
   */
  @NonNull
  public static AppInitializer getInstance(@NonNull Context context) {
    // 双重检查锁定模式
    if (instance == null) {
      // The volatile field lets the unlocked first check see a fully built instance, and the
      // second check inside the lock stops two threads that both saw null from creating two
      // instances.
      synchronized (lock) {
        if (instance == null) {
          // Only the first caller's context is kept; contexts passed to later getInstance calls
          // are ignored.
          instance = new AppInitializer(context);
        }
      }
    }
    return instance;
  }

  /**
   * 发现并解析所有组件初始化器
   * 扫描并初始化所有在清单中注册的组件
   */
  @SuppressWarnings("unchecked")
  public void discoverComponents() {
    try {
      // 添加性能追踪
      Trace.beginSection("Startup");

      // 确定组件初始化器的 AndroidManifest.xml 条目的位置
      // 这使我们能够仅解析 AndroidManifest.xml 中的一个位置
      ComponentName provider = new ComponentName(appContext.getPackageName(),
          InitializationProvider.class.getName());
      // Throws NameNotFoundException if the provider is not declared in the manifest, and the
      // catch below rethrows it as StartupException.
      ProviderInfo providerInfo = appContext.getPackageManager()
          .getProviderInfo(provider,
              PackageManager.GET_META_DATA);

      // 获取元数据，这是组件声明的容器
      Bundle metadata = providerInfo.metaData;
      // Only metadata entries whose value equals this string resource mark their key as a startup
      // initializer class name; entries with other values are ignored.
      String startup = appContext.getString(StartupIds.androidx_startup);

      // Without metadata nothing runs. One in-progress set is shared across all keys, and each
      // successful initialization removes its class again.
      if (metadata != null) {
        // 用于检测循环依赖的集合
        Set<Class<?>> initializing = new HashSet<>();

        // 遍历所有声明的组件
        for (String key : metadata.keySet()) {
          // 检查是否是启动组件
          String value = metadata.getString(key, null);
          if (startup.equals(value)) {
            // 获取组件初始化器类
            Class<?> clazz = Class.forName(key);

            // A listed class that does not implement Initializer is skipped, while a name
            // that cannot be loaded throws ClassNotFoundException.
            if (Initializer.class.isAssignableFrom(clazz)) {
              // 转换为组件初始化器类型
              Class<? extends Initializer<?>> componentClass = (Class<? extends Initializer<?>>) clazz;
              // 记录发现的组件
              discoveredClasses.add(componentClass);
              // 开始初始化组件及其依赖
              initializeComponent(componentClass, initializing);
            }
          }
        }
      }
    } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
      // 将受检异常包装为运行时异常
      throw new StartupException(e);
    } finally {
      // Pairs with the beginSection at the top of the try, so the section is closed even when
      // discovery throws.
      Trace.endSection();
    }
  }

  /**
   * 初始化单个组件及其依赖
   * 这是组件依赖解析的核心方法
   * 
   * @param component    要初始化的组件类
   * @param initializing 当前正在初始化的组件集合，用于检测循环依赖
   * @return 初始化后的组件实例
   */
  @NonNull
  public <T extends Object> T initializeComponent(
      @NonNull Class<? extends Initializer<?>> component,
      @NonNull Set<Class<?>> initializing) {
    // 使用同步块确保线程安全
    synchronized (lock) {
      // Recursive calls for dependencies re-enter this lock on the same thread, which Java
      // monitors allow, so a whole dependency walk runs under one lock hold.
      boolean traceEnabled = Trace.isEnabled();

      try {
        if (traceEnabled) {
          Trace.beginSection(component.getSimpleName());
        }

        // 检测循环依赖
        if (initializing.contains(component)) {
          // For example, if A depends on B and B depends on A, the set holds {A, B} when A is
          // requested again, so that request throws here.
          String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
          throw new IllegalStateException(message);
        }

        Object result;
        // containsKey rather than a null check on get, so a component whose create returned null
        // still counts as initialized.
        if (!componentCache.containsKey(component)) {
          // 将当前组件标记为正在初始化
          initializing.add(component);

          try {
            // 创建组件实例
            Initializer<?> current = component.getDeclaredConstructor().newInstance();

            // 获取组件的依赖列表
            List<Class<? extends Initializer<?>>> dependencies = current.dependencies();

            // 处理依赖关系
            if (!dependencies.isEmpty()) {
              // Dependencies run in list order before this component's create, and cached ones are
              // skipped. Their results are not passed to create and stay only in componentCache.
              for (Class<?> dependency : dependencies) {
                if (!componentCache.containsKey(dependency)) {
                  // 递归初始化依赖
                  initializeComponent(
                      (Class<? extends Initializer<?>>) dependency,
                      initializing);
                }
              }
            }

            // 初始化当前组件
            result = current.create(appContext);
            // 从正在初始化的集合中移除
            initializing.remove(component);
            // 缓存初始化结果
            componentCache.put(component, result);
          } catch (Throwable throwable) {
            // Any failure, including a cycle error or a StartupException from a nested dependency,
            // is wrapped again here, so a deep failure surfaces as nested StartupExceptions and
            // this class stays uncached.
            throw new StartupException(throwable);
          }
        } else {
          // 使用缓存的结果
          result = componentCache.get(component);
        }

        // 未检查的转换
        @SuppressWarnings("unchecked")
        T typedResult = (T) result;
        // The cast is unchecked, so a mismatched T only fails with ClassCastException where the
        // caller uses the value.
        return typedResult;
      } finally {
        Trace.endSection();
      }
    }
  }

  /**
   * 获取已初始化的组件
   * 提供类型安全的组件获取方式
   * 
   * @param component 组件初始化器类
   * @return 初始化后的组件实例
   */
  @NonNull
  public <T> T getComponent(@NonNull Class<? extends Initializer<T>> component) {
    // A fresh in-progress set starts cycle detection clean for each call, while a class already
    // cached, including one run by discoverComponents, is returned without being created again.
    return initializeComponent(component, new HashSet<>());
  }
}
