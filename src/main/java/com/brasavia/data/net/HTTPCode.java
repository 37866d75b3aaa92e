/*
 * Named integer constants for HTTP status codes, so callers can compare a response status against
 * a name instead of a bare number. Block comments group them by first digit into 1XX processing,
 * 2XX success, 3XX redirection, 4XX client error and 5XX server error. The class holds only static
 * final int fields and no methods, so it keeps no state and needs no call order; as compile-time
 * constants, their values are copied into the code that reads them, so changing one means
 * rebuilding those users. Besides the registered codes, it defines nonstandard ones such as 440,
 * 444, 449, 450, 494 to 499, 598 and 599. The 4XX block is not in strict numeric order, since 498
 * comes before 494.
 */
package com.brasavia.data.net;

/**
 * HTTP状态码工具类
 */

public class HTTPCode {

    /*1XX 数据处理中*/
    //客户端应当继续发送请求
    public static final int RES_CODE_CONTINUE = 100;
    //服务器已收到请求，需要客户端切换协议
    public static final int RES_CODE_SWITCHING = 101;
    //已经收到并正在处理请求
    public static final int RES_CODE_PROCESSING = 102;
    /*正确请求 2XX*/
    //请求成功
    public static final int RES_CODE_OK = 200;
    //成功创建新资源
    public static final int RES_CODE_CREATED = 201;
    //请求已经接受，进行处理
    public static final int RES_CODE_ACCEPTED = 202;
    //已处理请求，返回的信息来自非权威来源
    public static final int RES_CODE_NON_AUTHORITATIVE = 203;
    //请求处理完毕，没有内容回复
    public static final int RES_CODE_NO_CONTENT = 204;
    //重置内容，要求重置当前文档
    public static final int RES_CODE_RESET_CONTENT = 205;
    //服务器已履行部分GET请求
    public static final int RES_CODE_PARTIAL = 206;
    //已发布条件请求，且至少一个子请求已得到服务器成功处理
    public static final int RES_CODE_MULTI_STATUS = 207;
    //访问不止一个资源，并且所有资源的结果已包含在单个 XML 响应正文
    public static final int RES_CODE_ALREADY_REPORTED = 208;
    //针对GET请求服务器已成功满足请求，针对DELETE PATCH PUT POST请求服务器已成功处理指令
    public static final int RES_CODE_IM_USED = 226;
    /*3XX 重定向，重新连接，请求被处理*/
    //要求客户端对其请求执行进一步的操作
    public static final int RES_CODE_MULTIPLE_CHOICES = 300;
    //请求的网页已永久移动到新位置
    public static final int RES_CODE_MOVED_PERMANENTLY = 301;
    //要求客户端采取不同的路由或方法，访问服务器当前请求的网页
    public static final int RES_CODE_FOUND = 302;
    //临时重定向资源，但并不移动资源
    public static final int RES_CODE_SEE_OTHER = 303;
    //请求服务器未修改所请求的自上次请求后再次发送的资源
    public static final int RES_CODE_NOT_MODIFIED = 304;
    //请求应该通过代理提供
    public static final int RES_CODE_USE_PROXY = 305;
    //切换请求代理
    public static final int RES_CODE_SWITCH_PROXY = 306;
    //临时重定向页面，目标页面仅从临时URI请求
    public static final int RES_CODE_TEMPORARY_REDIRECT = 307;
    //永久重定向请求
    public static final int RES_CODE_PERMANENT_REDIRECT = 308;
    /*4XX 客户端错误，有错误请求*/
    //服务器不理解请求的语法
    public static final int RES_CODE_BAD_REQUEST = 400;
    //用户没提供有效的身份验证
    public static final int RES_CODE_UNAUTHORIZED = 401;
    //需要付款
    public static final int RES_CODE_PAYMENT_REQUIRED = 402;
    //资源被禁止访问
    public static final int RES_CODE_FORBIDDEN = 403;
    //服务器找不到该资源
    public static final int RES_CODE_NOT_FOUND = 404;
    //请求中指定的方法不被允许
    public static final int RES_CODE_METHOD_NOT_ALLOWED = 405;
    //服务器根据客户端的请求内容，无法完成请求
    public static final int RES_CODE_NOT_ACCEPTABLE = 406;
    //用户必须先通过代理验证
    public static final int RES_CODE_PROXY_AUTHENTICATION_REQUIRED = 407;
    //请求超时
    public static final int RES_CODE_REQUEST_TIMEOUT = 408;
    //请求冲突，服务器可在响应时包括有关冲突的信息
    public static final int RES_CODE_CONFLICT = 409;
    //该请求资源不存在，旧资源已永久性删除
    public static final int RES_CODE_GONE = 410;
    //服务器拒绝接受没有有效的Content-Length头部的请求
    public static final int RES_CODE_LENGTH_REQUIRED = 411;
    //请求中给出的前提条件，被服务器计算得到结果为 false
    public static final int RES_CODE_PRECONDITION_FAILED = 412;
    //请求实体太大超过了服务器定义了Content-Length头部信息预期的范围
    public static final int RES_CODE_REQUEST_ENTITY_TOO_LARGE = 413;
    //太长的url请求
    public static final int RES_CODE_REQUEST_URI_TOO_LONG = 414;
    //请求的格式不受请求页面的支持
    public static final int RES_CODE_UNSUPPORTED_MEDIA_TYPE = 415;
    //无法提供请求范围的数据
    public static final int RES_CODE_REQUESTED_RANGE_NOT_SATISFIABLE = 416;
    //请求的标头包含 Expect
    public static final int RES_CODE_EXPECTATION_FAILED = 417;
    //作为恶搞的：我是一个茶壶
    public static final int RES_CODE_TEAPOT = 418;
    //认证超时
    public static final int RES_CODE_AUTHENTICATION_TIMEOUT = 419;
    //失败
    public static final int RES_CODE_METHOD_FAILURE = 420;
    //请求格式正确，但语义错误无法处理
    public static final int RES_CODE_UNPROCESSABLE_ENTITY = 422;
    //资源被锁定
    public static final int RES_CODE_LOCKED = 423;
    //请求由于之前的某个请求发生的故障而失败
    public static final int RES_CODE_FAILED_DEPENDENCY = 424;
    //错误未经请求的采集
    public static final int RES_CODE_UNORDERED_COLLECTION = 425;
    //客户端应切换到TLS/1.0
    public static final int RES_CODE_UPGRADE_REQUIRED = 426;
    //前提条件不足
    public static final int RES_CODE_PRECONDITION_REQUIRED = 428;
    //请求的用户发送的过多请求
    public static final int RES_CODE_TOO_MANY_REQUESTS = 429;
    //请求头字段的HED过大
    public static final int RES_CODE_REQUEST_HEADER_FIELDS_TOO_LARGE = 431;
    //登录超时
    public static final int RES_CODE_LOGIN_TIMEOUT = 440;
    //无法响应
    public static final int RES_CODE_NO_RESPONSE = 444;
    /**
     * A nonstandard code by which a server asks the client to repeat the request after first
     * taking some required action. It lies inside the 4XX range, so a range check such as code >=
     * 400 && code < 500 counts it as a client error, just like the registered codes around it.
     */
    public static final int RES_CODE_RETRY_WITH = 449;
    /**
     * Another nonstandard code, sent when parental-control settings block access to the requested
     * resource. As with 449, nothing in this class marks it as nonstandard, so a caller cannot
     * tell it apart from a registered code by looking here.
     */
    public static final int RES_CODE_BLOCKED_BY_WINDOWS_PARENTAL_CONTROLS = 450;
    /**
     * A registered code meaning the server withholds the resource for legal reasons. Unlike 449
     * and 450, it is part of the standard set.
     */
    public static final int RES_CODE_UNAVAILABLE_FOR_LEGAL_REASONS = 451;
    //token 超时
    public static final int RES_CODE_TOKEN_EXPIRED = 498;
    //请求标头太大
    public static final int RES_CODE_REQUEST_HEADER_TOO_LARGE = 494;
    //SSL证书有问题
    public static final int RES_CODE_CERT_ERROR = 495;
    //未提供证书
    public static final int RES_CODE_NO_CERT = 496;
    //http 到 https 的转义
    public static final int RES_CODE_HTTP_TO_HTTPS = 497;
    //客户端在服务器发送响应之前关闭请求
    public static final int RES_CODE_CLIENT_CLOSED_REQUEST = 499;
    /*5XX 服务器端错误，请求错误*/
    //服务器错误
    public static final int RES_CODE_INTERNAL_SERVER_ERROR = 500;
    //未实现
    public static final int RES_CODE_NOT_IMPLEMENTED = 501;
    //网关错误
    public static final int RES_CODE_BAD_GATEWAY = 502;
    //服务不可用
    public static final int RES_CODE_SERVICE_UNAVAILABLE = 503;
    //网关超时
    public static final int RES_CODE_GATEWAY_TIMEOUT = 504;
    //HTTP版本不受支持
    public static final int RES_CODE_HTTP_VERSION_NOT_SUPPORTED = 505;
    //服务器存在内部配置错误
    public static final int RES_CODE_VARIANT_ALSO_NEGOTIATES = 506;
    //服务器没有足够的存可用
    public static final int RES_CODE_INSUFFICIENT_STORAGE = 507;
    //服务器在处理请求时探测到无限循环
    public static final int RES_CODE_LOOP_DETECTED = 508;
    //带宽受限项超过了
    public static final int RES_CODE_BANDWIDTH_LIMIT_EXCEEDED = 509;
    //服务器没有扩展请求必需的
    public static final int RES_CODE_NOT_EXTENDED = 510;
    //用户需要进行身份验证才能获得网络连接权限
    public static final int RES_CODE_NETWORK_AUTHENTICATION_REQUIRED = 511;
    //网络读取超时错误
    public static final int RES_CODE_NETWORK_READ_TIMEOUT_ERROR = 598;
    //网络连接超时错误
    public static final int RES_CODE_NETWORK_CONNECT_TIMEOUT_ERROR = 599;
}
