/*
 * Relative SOAP endpoint paths and operation names, grouped by service. WebServiceRequest and
 * WebServiceTask join each URL to GlobalContext.getHost() with a slash. Each Method constant
 * becomes both the SOAP method element and the suffix of the SOAP action.
 */
package com.norvefen.uhealth.model.net;

/**
 * 网络服务常量
 *
 *
 */
public class ServiceConstant {

	/**
	 * 用户服务
	 */
	public static final class UserService {
		/**
		 * Example: with host H the request goes to H/Webservice/UserService.asmx?wsdl. These paths
		 * must not start with a slash, or the address gets a double slash.
		 */
		public static final String URL = "Webservice/UserService.asmx?wsdl";
		/**
		 * 用户服务接口的方法名称
		 */
		public static final class Method {
            @Deprecated
            public static final String LOGIN = "Login";
            public static final String LOGIN2 = "Login2";
            public static final String GET_USER_INFO = "GetUserInfo";
            public static final String FORGET_PASSWORD = "ForgetPassword";
            public static final String GET_VERTIFY_CODE = "GetVerificationCode";
            public static final String SEND_CODE = "SendCode2";
            public static final String REGISTER = "Register";
            public static final String UPDATE_PASSWORD = "UpdatePassword";
			public static final String UPLOAD_USER_PHOTO = "UploadUserPhoto";
            public static final String UPLOAD_MEMBER_PHOTO = "UploadMemberPhoto";

		}
	}

	/**
	 * 设备服务配置
	 */
	public static final class DeviceService {
		
		public static final String URL = "Webservice/DeviceService.asmx?wsdl";
		
		/** 设备服务接口的方法名称 */
		public static final class Method {
			
			public static final String CHECK_BINDING = "CheckDeviceBindingStatus";
			
		}
		
	}

	/**
	 * 同步服务
	 *
	 */
	public static final class SyncService {

		public static final String URL = "Webservice/DataSynService.asmx?wsdl";

		public static final class Method {

			/** 使用同步数据接口 */
			public static final String SYN_DATA = "SynData";
		}
	}

	/**
	 * 商品服务
	 *
	 *
	 */
	public static final class ProductService {

		public static final String URL = "Webservice/ProductService.asmx?wsdl";

		public static final class Method {
			/** 可用商品列表 */
			public static final String GET_PRODUCT = "GetProduct";
		}
	}

	/**
	 * 版本服务
	 *
	 *
	 */
	public static final class VersionService {

		public static final String URL = "Webservice/Version.asmx?wsdl";

		/** 版本服务接口的方法名称 */
		public static final class Method {
			/** 获取版本信息 */
			public static final String GET_VERSION = "GetVersion";

		}

	}

}
