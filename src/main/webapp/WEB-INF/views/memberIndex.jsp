<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>会员首页</title></head>
<body>
<h1>欢迎，${loginMemberInfo.trueName}</h1>
<p class="msg">${pwdMsg}</p>
</body>
</html>
